/*
 * Postpones showing a progress bar by two seconds on the main looper, while any other visibility
 * takes effect at once.
 */
package com.lorberia.thrive.common.ui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

class CustomProgressBar : ProgressBar {
    constructor(context: Context?)
        : super(context)

    constructor(context: Context?, attrs: AttributeSet?)
        : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr)

    var delayRunnable: Runnable? = null
    private val myHandler = Handler(Looper.getMainLooper())

    override fun setVisibility(visibility: Int) {
        // Any pending delayed show is cancelled first, so hiding within two seconds keeps the bar
        // from ever appearing, and repeated VISIBLE calls restart the wait.
        delayRunnable?.let {
            myHandler.removeCallbacks(it)
            delayRunnable = null
        }

        if (visibility == View.VISIBLE) {
            val runnable = Runnable { // Latency min value for the progress bar of 2 sec
                // The super@ call goes straight to ProgressBar; calling this override here would
                // only post another delayed show.
                super@CustomProgressBar.setVisibility(visibility)
            }
            delayRunnable = runnable
            myHandler.postDelayed(runnable, 2000)
        } else { // Hide immediately
            super.setVisibility(visibility)
        }
    }
}
