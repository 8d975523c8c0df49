package com.lorberia.thrive.models.preferences

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.models.Voice
import dev.zacsweers.moshix.sealed.annotations.TypeLabel
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true, generator = "sealed:todo")
sealed class ActiveJourneyPreference : Parcelable {
    @TypeLabel("absent")
    @Parcelize object EmptyActiveJourneyPreferences : ActiveJourneyPreference()

    @TypeLabel("meditation")
    @Parcelize data class MeditationJourneyPreference(
        var voice: Voice? = null,
        var sounds: Sounds = Sounds("", emptyList())
    ): ActiveJourneyPreference() {
        companion object {
            fun createFromJson(json: String): MeditationJourneyPreference {
                // An empty string yields the defaults; other input is parsed, and a null result
                // (for example, JSON null) makes requireNotNull throw IllegalArgumentException.
                return when (json) {
                    "" -> MeditationJourneyPreference()
                    else -> requireNotNull(MoshiConverter.getInstance().moshi
                        .adapter(MeditationJourneyPreference::class.java).fromJson(json))
                }
            }
        }
    }
}
