/*
 * Base holder for rows that show one Question: it keeps the item view's context and a
 * PageAdapter.PageListener that subclasses use while binding.
 */
package com.lorberia.thrive.engine.presenter.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.engine.domain.model.Question
import com.lorberia.thrive.engine.presenter.ui.PageAdapter

abstract class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    protected var mContext: Context
    /**
     * Assigned only through setListener; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mListener: PageAdapter.PageListener

    init {
        mContext = itemView.context
    }

    abstract fun onBindData(question: Question)
    fun setListener(listener: PageAdapter.PageListener) {
        mListener = listener
    }
}
