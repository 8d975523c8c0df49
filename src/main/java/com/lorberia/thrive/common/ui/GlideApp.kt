package com.lorberia.thrive.common.ui

import android.content.Context
import com.bumptech.glide.Glide

/**
 * Entry point in the shape of Glide's generated API; the app has no Glide module, so requests go
 * straight to Glide.
 */
object GlideApp {
    @JvmStatic
    fun with(context: Context): GlideRequests = GlideRequests(Glide.with(context))
}
