/*
 * Drives the question list of a page. setData swaps the list and redraws it, getItemViewType maps
 * each question's type to a holder class, and onBindViewHolder gives every holder the shared
 * listener before binding its question. Holders report answers back through PageListener: picked
 * choices come with isRefresh true, typed text with false.
 */
package com.lorberia.thrive.engine.presenter.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.databinding.EventViewChipsBinding
import com.lorberia.thrive.databinding.EventViewEditTextBinding
import com.lorberia.thrive.databinding.EventViewSingleOptionBinding
import com.lorberia.thrive.databinding.EventViewSmileyBinding
import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.Question
import com.lorberia.thrive.engine.presenter.holder.ChipsViewHolder
import com.lorberia.thrive.engine.presenter.holder.EditTextViewHolder
import com.lorberia.thrive.engine.presenter.holder.PageViewHolder
import com.lorberia.thrive.engine.presenter.holder.SingleOptionViewHolder
import com.lorberia.thrive.engine.presenter.holder.SmileyViewHolder

/**
 * One row per question of a page, its view picked by the question's questionType. The list is
 * kept by reference, so questions PageUI adds later show after notifyDataSetChanged.
 */
class PageAdapter(private val listener: PageListener) : RecyclerView.Adapter<PageViewHolder>() {

    companion object {
        /**
         * Matched against questionType without regard to case.
         */
        const val SMILEY = "smiley"
        const val CHIPS = "chips"
        const val SINGLE_OPTION = "single_option"
        const val EDIT_TEXT = "edit_text"

        /**
         * View-type ids private to this adapter; onCreateViewHolder treats any id not listed here
         * as single option.
         */
        private const val TYPE_SMILEY = 0
        private const val TYPE_CHIPS = 1
        private const val TYPE_SINGLE_OPTION = 2
        private const val TYPE_EDIT_TEXT = 3
    }

    private var questions: List<Question> = emptyList()

    /**
     * Redraws every row with no diffing, so each visible holder rebuilds its views.
     */
    fun setData(questions: List<Question>) {
        this.questions = questions
        notifyDataSetChanged()
    }

    /**
     * An unknown questionType shows its choices as a single-option list, or a text field when it
     * has none.
     */
    override fun getItemViewType(position: Int): Int {
        val question = questions[position]
        return when {
            // A null questionType matches none of the names, because equals with ignoreCase is
            // false against null.
            SMILEY.equals(question.questionType, ignoreCase = true) -> TYPE_SMILEY
            CHIPS.equals(question.questionType, ignoreCase = true) -> TYPE_CHIPS
            EDIT_TEXT.equals(question.questionType, ignoreCase = true) -> TYPE_EDIT_TEXT
            SINGLE_OPTION.equals(question.questionType, ignoreCase = true) -> TYPE_SINGLE_OPTION
            // Example: type "rating" with three choices misses every name and gets single option;
            // a null type with no choices gets a text field.
            question.choices.isNullOrEmpty() -> TYPE_EDIT_TEXT
            else -> TYPE_SINGLE_OPTION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SMILEY -> SmileyViewHolder(EventViewSmileyBinding.inflate(inflater, parent, false))
            TYPE_CHIPS -> ChipsViewHolder(EventViewChipsBinding.inflate(inflater, parent, false))
            TYPE_EDIT_TEXT -> EditTextViewHolder(EventViewEditTextBinding.inflate(inflater, parent, false))
            else -> SingleOptionViewHolder(EventViewSingleOptionBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // Set before binding, because holders can call the listener while binding, as
        // EditTextViewHolder does with isEditTextEnabled.
        holder.setListener(listener)
        holder.onBindData(questions[position])
    }

    override fun getItemCount() = questions.size

    interface PageListener {
        fun onOptionSelected(question: Question, option: Choice, isRefresh: Boolean)
        /**
         * Gets typed text, which is empty when the field is cleared.
         */
        fun onOptionSelected(question: Question, text: String, isRefresh: Boolean)
        /**
         * Nullable; holders treat only true as a request to focus the text field.
         */
        fun isEditTextEnabled(): Boolean?
        fun getPageUiCallback(): PageUI.PageUICallback?
    }
}
