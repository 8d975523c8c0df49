package com.lorberia.thrive.common.ui.content.fragment

/**
 * Names sent as analytics screen, event and option identifiers.
 */
const val ANALYTICS_SOUND_SCREEN = "soundPreferences"
const val ANALYTICS_CONFIRM_MUSIC_AND_SOUND = "uA_soundPreferenceScreen_confirmSelection"
const val ANALYTICS_MUSIC_OPTION = "soundPreferences_musicOption"
const val ANALYTICS_SOUND_OPTION = "soundPreferences_soundOption"
const val ANALYTICS_LOCK_MUSIC_OPTION = "soundPreferences_lockedMusicOption"
const val ANALYTICS_LOCK_SOUND_OPTION = "soundPreferences_lockedSoundOption"
const val LAUNCH_SCREEN = "launchSource"
/**
 * Integer option codes; MUSIC is 1 and NATURE is 0.
 */
const val MUSIC = 1
const val NATURE = 0
