/*
 * Holds one user's progress and details for a journey as a parcelable data class whose defaults
 * allow no-argument construction. Meditation preferences are kept as a JSON string in
 * activePreferences: updateActivePreferences writes it with Moshi and activePreferencesModel
 * parses it.
 */
package com.lorberia.thrive.domain.model.journeys

import android.os.Parcelable
import com.google.firebase.firestore.Exclude
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.models.BaseModel
import com.lorberia.thrive.models.preferences.ActiveJourneyPreference.MeditationJourneyPreference
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserJourneyModel(
    var activeJourneySectionId: String = "",

    var activeJourneySectionRank: Long = 0,

    var journeyId: String = "",

    var lastCompletedOnOffset: Long = 0,
    /**
     * The last time that the user visited a journey.
     */
    var lastVisited: Long = 0,
    var tasksCompleted: ArrayList<String> = arrayListOf(),

    var type: String = "",
    var version: String = "",

    val title: String = "",
    val description: String = "",
    val imageId: String = "",
    val duration: Int = 0,
    val interval: String = "",
    val uid: String = "",
    val subscribers: List<String> = listOf(),

    var activePreferences: String = ""
) : BaseModel(), Parcelable {
    /**
     * Left out of the parcel and of Firestore mapping; parsed only on first access, so later
     * updateActivePreferences calls do not change an already-read value.
     */
    @IgnoredOnParcel
    @get:Exclude
    val activePreferencesModel: MeditationJourneyPreference by lazy {
        MeditationJourneyPreference.createFromJson(activePreferences)
    }

    /**
     * Replaces the stored JSON with the Moshi serialization of preference.
     */
    fun updateActivePreferences(preference: MeditationJourneyPreference) {
        activePreferences =
            MoshiConverter.getInstance().moshi.adapter(MeditationJourneyPreference::class.java)
                .toJson(preference)
    }
}
