package com.lorberia.thrive.screens.content

/**
 * Period between playback position updates; 100 ms gives ten updates per second.
 */
private const val POSITION_UPDATE_INTERVAL_MILLIS = 100L

private const val TAG = "ContentAudioFragmentVM"

/** Analytics event name for 'interrupted meditation' */
private const val ANALYTICS_EVENT_MEDITATION_INTERRUPTED = "MEDITATION_INTERRUPTED"
