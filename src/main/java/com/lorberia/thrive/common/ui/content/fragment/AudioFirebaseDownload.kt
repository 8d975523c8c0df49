/*
 * Downloads audio into a cache file through FirebaseFileManger and updates the
 * ContentAudioFragment's UI with the result. On success it ends the downloading state and sets up
 * audio from the original uri. On failure it tracks and logs the error, shows a download icon and
 * failure text, and sets a retry on the media button.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.view.View
import com.lorberia.commons.logging.CrashLogger
import com.lorberia.thrive.R
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.helpers.FirebaseFileManger
import java.io.File

internal suspend fun downloadAudioFromFirebase(
    fragment: ContentAudioFragment,
    audioUri: String?,
    cacheFile: File
) {
    // Throws if audioUri is null.
    val newUri = FirebaseFileManger.getNewAudioUri(audioUri!!)

    when (val result = FirebaseFileManger.getAudioByUri(newUri, cacheFile)) {
        is Result.Success -> {
            fragment.toggleDownloadingStatus(false)
            fragment.initializeAudioFromFile(requireNotNull(audioUri))
        }

        is Result.Failure -> {
            val exception = result.exception
            fragment.toggleDownloadingStatus(false)
            fragment.viewModel.trackAudioEvents("MEDITATION_DOWNLOAD_FAILED", exception.message ?: exception.toString())
            CrashLogger.logAndPrintException(exception)
            fragment.binding!!.btnMediaControl.setImageResource(R.drawable.ic_download_button)
            fragment.binding!!.tvDownloading.text =
                fragment.resources.getString(R.string.download_audio_failed)
            fragment.binding!!.tvDownloading.visibility = View.VISIBLE
            // Tapping the button retries the download
            fragment.binding!!.btnMediaControl.setOnClickListener {
                fragment.binding!!.btnMediaControl.setImageResource(android.R.color.transparent)
                fragment.toggleDownloadingStatus(true)
                // With the listener cleared, further taps do nothing until a later failure sets a
                // new one.
                fragment.binding!!.btnMediaControl.setOnClickListener(null)
                // The retry uses the fragment's current data uri, not the audioUri argument.
                fragment.initializeAudioFromFirebase(
                    FirebaseFileManger.getCacheFileFromUri(
                        requireNotNull(fragment.data?.audioUri)
                    )
                )
            }
        }

        is Result.Loading -> {
        }
    }
}
