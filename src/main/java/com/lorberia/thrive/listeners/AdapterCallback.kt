package com.lorberia.thrive.listeners

/**
 * Clicks from the voice, music and sound preference lists.
 */
interface AdapterCallback {
    fun onClickVoice(folderRef: String, name: String)
    fun onClickMusic(position: Int, name: String)
    fun onClickSound(position: Int, name: String)
}
