/*
 * Shows a possibly null list of quiz choices as rows of RoundedIconButton. A null list shows no
 * rows. Each bound row reports its own choice to the callback, and the adapter keeps no selection
 * of its own.
 */
package com.lorberia.thrive.common.ui.content.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.common.ui.content.fragment.ContentQuizFragment
import com.lorberia.thrive.common.ui.view.RoundedIconButton
import com.lorberia.thrive.databinding.ItemContentChoiceBinding
import com.lorberia.thrive.models.content.Flow

/**
 * One button per quiz choice. A tap hands the choice to the quiz, which highlights it and records
 * the answer.
 */
class ContentQuizChoicesAdapter(
    private val context: Context?,
    private val items: List<Flow.Choice>?,
    private val callback: ContentQuizFragment.QuizCallback
) : RecyclerView.Adapter<ContentQuizChoicesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Uses the parent's context when none was given. attachToParent is false because
        // RecyclerView adds the row itself.
        val binding = ItemContentChoiceBinding.inflate(
            LayoutInflater.from(context ?: parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount returns zero when items is null, so binding happens only with a non-null
        // list; requireNotNull states that.
        val choice = requireNotNull(items)[position]
        holder.choiceButton.setButtonLabel(choice.value)
        // The listener captures this position's choice. A recycled holder gets a new listener on
        // every bind, so it never reports the choice it showed before.
        holder.choiceButton.setOnClickListener { callback.onChoiceSelect(choice) }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    class ViewHolder(binding: ItemContentChoiceBinding) : RecyclerView.ViewHolder(binding.root) {
        val choiceButton: RoundedIconButton = binding.btnChoice
    }
}
