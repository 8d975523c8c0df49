/*
 * Restarts a user's meditation course, and any active article journey, by moving each back to its
 * rank-1 section, then reports the outcome through caller-supplied callbacks. initCourseRestart
 * first loads the user's meditation journey record and then runs both resets in parallel. Only
 * when every reset returns success does it send a background analytics event and call onSuccess.
 * resetUserJourney relies on getFirstJourneySectionID to find the section id it stores. Lookup
 * errors, missing data and failed reset results all reach onFailure, while coroutine cancellation
 * is rethrown.
 */
package com.lorberia.thrive.screens

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.lorberia.thrive.ThriveApplication
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.dataOrNull
import com.lorberia.thrive.data.exceptionOrNull
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.model.journeys.UserJourneyModel
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByRankUseCase
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.SetActiveUserJourneySectionRankAndIdUseCase
import com.lorberia.thrive.helpers.AnalyticsManager
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class CourseCompletionViewModel @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    private val getUserJourneyByJourneyIdUseCase: GetUserJourneyByJourneyIdUseCase,
    private val getJourneySectionByRankUseCase: GetJourneySectionByRankUseCase,
    private val setActiveUserJourneySectionRankAndIdUseCase: SetActiveUserJourneySectionRankAndIdUseCase
) : BaseViewModel() {
    private val mAuth by lazy { FirebaseAuth.getInstance() }
    /**
     * Both callbacks are suspend lambdas run inside viewModelScope, so they are cancelled if the
     * ViewModel is cleared mid-restart.
     */
    fun initCourseRestart(
        appContext: Context,
        intent: CourseCompletionActivity.IntentData,
        onFailure: suspend (exception: Exception) -> Unit,
        onSuccess: suspend () -> Unit,
    ) {
        viewModelScope.launch {
            // supervisorScope keeps one failing async child from cancelling its sibling; the
            // failure instead surfaces from awaitAll inside runCatching.
            supervisorScope {
                runCatching {
                    val userModel = intent.userModel
                    // The journey id is the MEDITATION entry of active, falling back to
                    // activePrimaryHabitJourney, and an InvalidReqException is thrown when both
                    // are null. requireNotNull throws IllegalArgumentException when the lookup has
                    // no data. Either exception ends in onFailure.
                    val userMeditationJourney = requireNotNull(
                        getUserJourneyByJourneyIdUseCase(
                            GetUserJourneyByJourneyIdUseCase.Params(
                                userModel.active[JourneyTypeModel.PrimaryHabitJourney.MEDITATION]
                                    ?: userModel.activePrimaryHabitJourney ?: throw AtomException.InvalidReqException(
                                    "No Mediation Journey in User"
                                ), userModel.uid
                            )
                        ).dataOrNull()
                    )
                    // A user with no active ARTICLE journey counts as a success here, so only the
                    // meditation reset can fail.
                    val activeUserJourneyStories = async {
                        userModel.active[JourneyTypeModel.ARTICLE()]?.let { resetUserJourney(userModel.uid, it) }
                            ?: Result.success(Unit)
                    }
                    val activePrimaryHabitJourney = async {
                        resetUserJourney(
                            userModel.uid,
                            userModel.active[JourneyTypeModel.PrimaryHabitJourney.MEDITATION]
                                ?: userModel.activePrimaryHabitJourney ?: throw AtomException.InvalidReqException(
                                "No Mediation Journey in User"
                            )
                        )
                    }
                    // awaitAll rethrows an exception thrown inside a child, for example from
                    // requireNotNull in getFirstJourneySectionID, which runCatching then catches.
                    // Failures returned as Result values fall to the else branch instead.
                    val results = awaitAll(activeUserJourneyStories, activePrimaryHabitJourney)
                    if (results.all { it is Result.Success }) {
                        trackJourneyCompletion(userModel, userMeditationJourney)
                        onSuccess()
                    } else {
                        // If both resets fail, only the article reset's exception is reported,
                        // because it comes first in results.
                        val firstFailure = results.first { it is Result.Failure }
                        onFailure(
                            requireNotNull(firstFailure.exceptionOrNull())
                        )
                    }
                }.exceptionOrNull()?.let { exception ->
                    if (exception is CancellationException) throw exception
                    // The cause's message is joined to the text without a separator, so a message
                    // "x" yields "xCourse Reset Failed for " followed by the user model's
                    // toString.
                    onFailure.invoke(
                        Exception(
                            "${exception.message}Course Reset Failed for ${intent.userModel}",
                            exception
                        )
                    )
                }
            }
        }
    }


    /**
     * Every reset uses rank 1. The section lookup runs before the use case, so an exception it
     * throws propagates to the caller instead of becoming a returned failure.
     */
    private suspend fun resetUserJourney(
        uid: String,
        journeyID: String
    ): Result<Unit> {
        return setActiveUserJourneySectionRankAndIdUseCase(
            SetActiveUserJourneySectionRankAndIdUseCase.Params(
                1,
                uid,
                journeyID,
                this.getFirstJourneySectionID(journeyID)
            )
        )
    }

    /**
     * Throws IllegalArgumentException when the rank-1 lookup has no data or the section's id is
     * null.
     */
    private suspend fun getFirstJourneySectionID(journeyID: String): String {
        val firstSection = requireNotNull(
            getJourneySectionByRankUseCase(
                GetJourneySectionByRankUseCase.Params(
                    journeyID,
                    1
                )
            ).dataOrNull()
        )
        return requireNotNull(firstSection.id)
    }

    private fun trackJourneyCompletion(
        userModel: UserModel, userMeditationJourney: UserJourneyModel,
    ) {
        // Runs on the application scope with the IO dispatcher and is not awaited, so onSuccess is
        // called without waiting for analytics, and the event can still be sent after the
        // ViewModel is cleared.
        ThriveApplication.appScope.launch(Dispatchers.IO) {
            try {
                val userData: MutableMap<String, Any> = HashMap()
                // Uses the same fallback as the reset. It becomes an empty string only if both ids
                // are null, a case in which initCourseRestart would already have thrown.
                userData["Course_ID"] = userModel.active[JourneyTypeModel.PrimaryHabitJourney.MEDITATION]
                    ?: userModel.activePrimaryHabitJourney.orEmpty()
                userData["User_Course_ID"] = userMeditationJourney.id.toString()
                userData["Re_Setup"] = true
                userData["Completion_success"] = true
                AnalyticsManager.track("COURSE_SETUP_COMPLETED", userData)
            } catch (e: Exception) {
                // Analytics failures are ignored
            }
        }
    }
}
