/*
 * Binds one question as a vertical list of checkable options built from the chip layout. Each bind
 * rebuilds the list from the choices' selected flags. A tap moves the selection and asks the
 * listener to refresh.
 */
package com.lorberia.thrive.engine.presenter.holder

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lorberia.thrive.databinding.EventViewChoiceChipsBinding
import com.lorberia.thrive.databinding.EventViewSingleOptionBinding
import com.lorberia.thrive.engine.domain.model.Question

/**
 * The choices stacked one per line under the question; only one can be the answer.
 */
class SingleOptionViewHolder(private val binding: EventViewSingleOptionBinding) :
    PageViewHolder(binding.root) {

    override fun onBindData(question: Question) {
        binding.tvLabel.text = question.question
        // A recycled holder keeps its old options, so they are removed before new ones are added.
        binding.collection.removeAllViews()
        question.choices?.forEach { choice ->
            val option = EventViewChoiceChipsBinding.inflate(
                LayoutInflater.from(mContext), binding.collection, false
            ).chip
            option.text = choice.label
            option.isChecked = choice.selected
            option.setOnClickListener {
                question.selectOnly(choice)
                mListener.onOptionSelected(question, choice, true)
            }
            // Full-width layout params give each option its own row across the list.
            binding.collection.addView(
                option,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }
}
