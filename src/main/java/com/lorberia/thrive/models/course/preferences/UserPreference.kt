/*
 * Parcelable holder of a user's chosen voice and sound list; both stay null until assigned.
 */
package com.lorberia.thrive.models.course.preferences

import android.os.Parcelable
import com.lorberia.thrive.models.Voice
import com.lorberia.thrive.models.preferences.Sound
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserPreference(var voice: Voice? = null, var sounds: MutableList<Sound>? = null) : Parcelable
