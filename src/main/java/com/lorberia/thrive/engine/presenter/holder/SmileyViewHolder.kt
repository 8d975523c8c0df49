package com.lorberia.thrive.engine.presenter.holder

import android.view.LayoutInflater
import com.lorberia.thrive.databinding.EventViewSmileyBinding
import com.lorberia.thrive.databinding.EventViewSmileyItemBinding
import com.lorberia.thrive.engine.domain.model.Question

/**
 * A row of smileys, one per choice, drawn from the drawable named by the choice's image. Once one
 * is picked the others are dimmed.
 */
class SmileyViewHolder(private val binding: EventViewSmileyBinding) : PageViewHolder(binding.root) {

    override fun onBindData(question: Question) {
        binding.tvLabel.text = question.question
        binding.collection.removeAllViews()
        val choices = question.choices ?: return
        val anySelected = choices.any { it.selected }
        choices.forEach { choice ->
            val item = EventViewSmileyItemBinding.inflate(
                LayoutInflater.from(mContext), binding.collection, false
            )
            // getIdentifier returns 0 for an unknown name, which leaves the smiley empty.
            item.iconView.setImageResource(
                mContext.resources.getIdentifier(choice.image, "drawable", mContext.packageName)
            )
            item.tvLabel.text = choice.label
            item.iconView.isSelected = choice.selected
            item.root.alpha = if (!anySelected || choice.selected) 1f else 0.4f
            item.root.setOnClickListener {
                question.selectOnly(choice)
                mListener.onOptionSelected(question, choice, true)
            }
            binding.collection.addView(item.root)
        }
    }
}
