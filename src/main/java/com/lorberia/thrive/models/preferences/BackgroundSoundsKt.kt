/*
 * Builds a readable string from a BackgroundSounds value's voices and sounds lists.
 */
@file:JvmName("BackgroundSoundsKt")

package com.lorberia.thrive.models.preferences

fun BackgroundSounds.toString(): String {
    val voicesString = "voices=${this.voices}"
    val soundsString = "sounds=${this.sounds}"

    return "BackgroundSounds{$voicesString, $soundsString}"
}
