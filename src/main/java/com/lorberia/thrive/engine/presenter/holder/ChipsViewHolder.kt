/*
 * Renders one question as tappable chips and rebuilds them on every bind. A tap updates the
 * question's selection and reports the choice with a refresh request.
 */
package com.lorberia.thrive.engine.presenter.holder

import android.view.LayoutInflater
import com.lorberia.thrive.databinding.EventViewChipsBinding
import com.lorberia.thrive.databinding.EventViewChoiceChipsBinding
import com.lorberia.thrive.engine.domain.model.Question

/**
 * The choices as a group of chips under the question; tapping one makes it the answer.
 */
class ChipsViewHolder(private val binding: EventViewChipsBinding) : PageViewHolder(binding.root) {

    override fun onBindData(question: Question) {
        binding.tvTitle.text = question.question
        // Clears chips left from an earlier bind, since a recycled holder keeps its views.
        binding.collection.removeAllViews()
        question.choices?.forEach { choice ->
            val chip = EventViewChoiceChipsBinding.inflate(
                LayoutInflater.from(mContext), binding.collection, false
            ).chip
            chip.text = choice.label
            chip.isChecked = choice.selected
            chip.setOnClickListener {
                // The selection is stored on the question first, so a rebind after the callback
                // shows the new state.
                question.selectOnly(choice)
                mListener.onOptionSelected(question, choice, true)
            }
            binding.collection.addView(chip)
        }
    }
}
