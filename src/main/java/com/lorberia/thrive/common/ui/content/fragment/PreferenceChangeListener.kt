/*
 * Callbacks a host receives when sound, voice or synced preferences change.
 */
package com.lorberia.thrive.common.ui.content.fragment

interface PreferenceChangeListener {
    fun musicPrefChanged();
    fun voicePrefChanged(currentVoice: String);
    fun onPrefSynced()
}
