package com.lorberia.thrive.models.preferences

import com.squareup.moshi.JsonClass
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.models.Voice
import dev.zacsweers.moshix.sealed.annotations.TypeLabel
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true, generator = "sealed:todo")
sealed class JourneyPreferences : BaseEntity () {
    @TypeLabel("absent")
    @Parcelize object EmptyJourneyPreferences : JourneyPreferences()

    @TypeLabel("meditation")
    @Parcelize data class MeditationJourneyPreferences(
        var voices: List<Voice> = emptyList(),
        var sounds: Sounds = Sounds("", emptyList())
    ): JourneyPreferences() {
        companion object {
            fun createFromJson(json: String): MeditationJourneyPreferences {
                // An empty string gives the default instance, with no voices; other text is parsed
                // by Moshi, and a null result fails requireNotNull.
                return when (json) {
                    "" -> MeditationJourneyPreferences()
                    else -> requireNotNull(MoshiConverter.getInstance().moshi
                        .adapter(MeditationJourneyPreferences::class.java).fromJson(json))
                }
            }
        }
    }
}
