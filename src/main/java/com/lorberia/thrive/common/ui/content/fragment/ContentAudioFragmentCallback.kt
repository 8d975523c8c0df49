/*
 * Declares one callback, savePreferences, taking no arguments and returning nothing.
 */
package com.lorberia.thrive.common.ui.content.fragment

interface ContentAudioFragmentCallback {
    fun savePreferences()
}
