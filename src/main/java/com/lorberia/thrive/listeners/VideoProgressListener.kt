package com.lorberia.thrive.listeners

/**
 * Progress reports from the video dialog: the position while playing, then completion.
 */
interface VideoProgressListener {
    fun onCurrentProgress(progress: Int)
    fun onComplete()
}
