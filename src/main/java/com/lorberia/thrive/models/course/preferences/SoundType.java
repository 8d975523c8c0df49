/*
 * Sound categories: music, nature sounds and voice.
 */
package com.lorberia.thrive.models.course.preferences;

public enum SoundType {
    MUSIC,
    NATURE,
    VOICE
}
