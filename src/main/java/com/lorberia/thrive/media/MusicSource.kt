package com.lorberia.thrive.media

import android.support.v4.media.MediaMetadataCompat

/**
 * A catalogue of playable items, iterated when the player builds a playlist.
 */
interface MusicSource : Iterable<MediaMetadataCompat>
