package com.lorberia.thrive.engine.presenter.holder

import android.text.Editable
import android.text.TextWatcher
import com.lorberia.thrive.databinding.EventViewEditTextBinding
import com.lorberia.thrive.engine.domain.model.Question

/**
 * A free-text answer. Every change is passed on without a refresh, so the field keeps its focus
 * and text; an empty field withdraws the answer.
 */
class EditTextViewHolder(private val binding: EventViewEditTextBinding) :
    PageViewHolder(binding.root) {

    private var question: Question? = null

    init {
        binding.viewEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                question?.let { mListener.onOptionSelected(it, s?.toString().orEmpty(), false) }
            }
        })
        binding.viewEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) mListener.getPageUiCallback()?.showKeyboard()
        }
    }

    /**
     * Rebinding the same question keeps what was typed. When the chosen option asks for a comment
     * the field takes the focus.
     */
    override fun onBindData(question: Question) {
        if (this.question?.id != question.id) {
            this.question = null
            binding.viewEditText.setText("")
        }
        this.question = question
        binding.viewEditText.hint = question.helpText ?: question.question
        if (mListener.isEditTextEnabled() == true) binding.viewEditText.requestFocus()
    }
}
