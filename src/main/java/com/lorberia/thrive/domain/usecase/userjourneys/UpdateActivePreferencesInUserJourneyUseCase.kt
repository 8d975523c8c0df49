/*
 * Turns a user's meditation choices of voice, music track and nature sounds into an active
 * preference and persists it. execute picks the matching items from the available preferences and
 * stores the new preference on the passed UserJourneyModel through updateActivePreferences. Only
 * after that does it read the model's activePreferences into the map sent to updateJourneyWithMap,
 * so that order must be kept.
 */
package com.lorberia.thrive.domain.usecase.userjourneys

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.model.journeys.UserJourneyModel
import com.lorberia.thrive.domain.repository.UserJourneysRepo
import com.lorberia.thrive.models.preferences.ActiveJourneyPreference
import com.lorberia.thrive.models.preferences.JourneyPreferences
import com.lorberia.thrive.models.preferences.Sounds
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class UpdateActivePreferencesInUserJourneyUseCase @Inject constructor(
    private val repo: UserJourneysRepo,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, UpdateActivePreferencesInUserJourneyUseCase.Params>(coroutineDispatcher) {

    companion object {
        /**
         * The field key under which the whole active preference object is written.
         */
        const val ACTIVE_PREFERENCES = "activePreferences"
    }

    data class Params(
        val voiceRef: String,
        val musicName: String,
        val natureSoundSet: HashSet<String>,
        val availablePreference: JourneyPreferences.MeditationJourneyPreferences,
        val userJourneyModel: UserJourneyModel
    ) : BaseUseCase.Parameters()

    override suspend fun execute(parameters: Params): Result<Unit> {
        /**
         * The voice is matched by its storage folder; if none matches, the value is null and is
         * still passed on.
         */
        val activeVoice =
            parameters.availablePreference.voices.firstOrNull { it.storageFolderRef == parameters.voiceRef }
        // Keep the chosen music track plus every selected nature sound
        val currentSelectedSound = parameters.availablePreference.sounds.list.filter {
            // With musicName "A", natureSoundSet {"B"} and sounds A, B, C, the result is A and B
            // in list order.
            it.name == parameters.musicName || parameters.natureSoundSet.contains(it.name)
        }

        parameters.userJourneyModel.updateActivePreferences(
            ActiveJourneyPreference.MeditationJourneyPreference(
                activeVoice,
                Sounds(parameters.availablePreference.sounds.storageFolderRef, currentSelectedSound)
            )
        )
        /**
         * This reads back the model that was just changed, so the map holds the newly built
         * preference.
         */
        val activePreferences = parameters.userJourneyModel
        return repo.updateJourneyWithMap(
            activePreferences.journeyId,
            activePreferences.uid,
            mapOf(ACTIVE_PREFERENCES to activePreferences.activePreferences)
        )
    }
}
