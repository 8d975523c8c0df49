package com.lorberia.thrive.engine.presenter.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts offsetPx of space above every item but the first, so the questions of a page are spaced
 * evenly.
 */
class AdapterSpaceDecoration(private val offsetPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = offsetPx
    }
}
