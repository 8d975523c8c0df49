package com.lorberia.thrive.common.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/**
 * Requests made through GlideApp, handed to Glide's RequestManager.
 */
class GlideRequests(private val requestManager: RequestManager) {
    fun load(string: String?): RequestBuilder<Drawable> = requestManager.load(string)
}
