/*
 * Parcelable entity holding optional, mutable lists of voices and sounds, both null by default.
 */
package com.lorberia.thrive.models.preferences

import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.models.Voice
import kotlinx.parcelize.Parcelize

@Parcelize
data class BackgroundSounds(
    var voices: MutableList<Voice>? = null,
    var sounds: MutableList<Sound>? = null
) : BaseEntity()
