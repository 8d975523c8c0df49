/*
 * Reveals text one character at a time by posting a runnable on the main looper every 40 ms. Each
 * run shows one more character until the whole text is visible. animateText, stopAnimation and the
 * runnable share fullText, index and running. running changes only through setRunning, so the
 * listener hears every start and every end. Detaching drops any pending step.
 */
package com.lorberia.thrive.common.ui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that types its text out one character at a time.
 */
class TypeWriterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Receives true when typing starts. It receives false when typing finishes, when it is
     * stopped, or when empty text is given.
     */
    fun interface OnAnimationChangeListener {
        fun onAnimationChange(isAnimationRunning: Boolean)
    }

    /**
     * Bound to the main looper, so each typing step runs on the UI thread.
     */
    private val typeHandler = Handler(Looper.getMainLooper())
    private var fullText: CharSequence = ""
    private var index = 0
    private var running = false
    private var onAnimationChangeListener: OnAnimationChangeListener? = null

    private val typeRunnable = object : Runnable {
        override fun run() {
            // index counts the characters shown. With "Hi", the first run shows "H" and posts
            // again; the second shows "Hi", reaches the length and ends the animation.
            index++
            text = fullText.subSequence(0, index)
            if (index < fullText.length) {
                typeHandler.postDelayed(this, CHARACTER_DELAY_MS)
            } else {
                setRunning(false)
            }
        }
    }

    /**
     * Starts typing the text from the beginning; an animation already running is replaced.
     */
    fun animateText(text: CharSequence) {
        // Dropping the pending step first keeps two chains from typing at once when animateText is
        // called mid-animation.
        typeHandler.removeCallbacks(typeRunnable)
        fullText = text
        index = 0
        this.text = ""
        if (fullText.isEmpty()) {
            setRunning(false)
            return
        }
        setRunning(true)
        // The first character appears only after one delay, not at once.
        typeHandler.postDelayed(typeRunnable, CHARACTER_DELAY_MS)
    }

    fun isAnimationRunning(): Boolean = running

    /**
     * Ends the animation at once and shows the whole text.
     */
    fun stopAnimation() {
        typeHandler.removeCallbacks(typeRunnable)
        index = fullText.length
        text = fullText
        setRunning(false)
    }

    fun setOnAnimationChangeListener(listener: OnAnimationChangeListener?) {
        onAnimationChangeListener = listener
    }

    private fun setRunning(isRunning: Boolean) {
        running = isRunning
        onAnimationChangeListener?.onAnimationChange(isRunning)
    }

    override fun onDetachedFromWindow() {
        // Removes pending steps so that none runs against a detached view.
        typeHandler.removeCallbacks(typeRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val CHARACTER_DELAY_MS = 40L
    }
}
