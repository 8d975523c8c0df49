/*
 * When ContentStore delivers content, preloads into Glide's cache each referenced image that is
 * not available as a drawable. Null content does nothing, and the completion callback is ignored.
 */
package com.lorberia.thrive.screens.home

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorberia.thrive.common.ui.content.fragment.ContentFragmentManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.content.Content
import com.lorberia.thrive.store.content.ContentStore

class PrefetchImagesListener(private val context: Context) : ContentStore.OnCompleteListener {

    override fun onContentFetchedListener(content: Content?) {
        content?.let {
            val imageUrls = ContentFragmentManager.getImageData(it.content)
            // Images are visited by key length, then alphabetically; for example, key "b" comes
            // before "aa", and "aa" comes before "ab".
            imageUrls.toSortedMap(compareBy<String> {
                it.length
            }.thenBy { it }).forEach { imageName ->
                if (Utils.isDrawableAvailable(context, imageName.value).not()) {
                    val filePath =
                        Utils.getAssetsUrl(context, imageName.value)
                    // DiskCacheStrategy.ALL with IMMEDIATE priority, and preload fetches the image
                    // without any target view.
                    Glide
                        .with(context)
                        .load(filePath)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.IMMEDIATE)
                        .preload()
                }
            }
        }
    }

    override fun onCompleteListener() {

    }
}
