package com.lorberia.thrive.engine.presenter.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image of one smiley choice; the feedback tile and the smiley question show the choice's drawable
 * in it.
 */
class SmileyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
