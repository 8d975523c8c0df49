/*
 * Restarts the user's meditation journey, and their article journey if one is active, by pointing
 * each journey back to rank 1 and the id of the section at rank 1. The meditation journey id is
 * taken from the user's active map, falling back to activePrimaryHabitJourney. Its user journey
 * must load before any reset starts. Both resets then run concurrently inside a supervisor scope.
 * Thrown exceptions and failed Results alike are logged and returned as a failed Result.
 */
package com.lorberia.thrive.domain.usecase.journey

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.dataOrNull
import com.lorberia.thrive.data.exceptionOrNull
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.SetActiveUserJourneySectionRankAndIdUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

class RestartJourneyUserCase @Inject constructor(
    private val getUserJourneyByJourneyIdUseCase: GetUserJourneyByJourneyIdUseCase,
    private val setActiveUserJourneySectionRankAndIdUseCase: SetActiveUserJourneySectionRankAndIdUseCase,
    private val getJourneySectionByRankUseCase: GetJourneySectionByRankUseCase,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, RestartJourneyUserCase.Params>(coroutineDispatcher) {
    /**
     * The whole body sits in one try, so a missing journey id, a missing user journey, a missing
     * first section or a failed reset all end in Result.failed.
     */
    override suspend fun execute(parameters: Params): Result<Unit> = try {
        Result.success(supervisorScope {
            val journeyId =
                (parameters.userModel.active[JourneyTypeModel.PrimaryHabitJourney.MEDITATION] as String?)
                    ?: parameters.userModel.activePrimaryHabitJourney
                    ?: throw AtomException.InvalidReqException("No Mediation Journey in User")
            val uid = parameters.userModel.uid
            // The meditation journey must exist for the user before anything is reset
            requireNotNull(
                getUserJourneyByJourneyIdUseCase(
                    GetUserJourneyByJourneyIdUseCase.Params(
                        journeyId,
                        uid
                    )
                ).dataOrNull()
            )
            // Unlike the meditation id, the article id is read with toString(), so any non-null
            // value counts. When no article entry exists, the reset is skipped and counts as
            // success.
            val articleAsync = async {
                val articleJourneyId = parameters.userModel.active[JourneyTypeModel.ARTICLE()]?.toString()
                if (articleJourneyId == null) {
                    Result.success(Unit)
                } else {
                    resetUserJourney(
                        uid = parameters.userModel.uid,
                        journeyID = articleJourneyId
                    )
                }
            }
            // Repeats the same lookup and fallback used for journeyId above, so both give the same
            // id.
            val meditationReset = async {
                val meditationJourneyId =
                    (parameters.userModel.active[JourneyTypeModel.PrimaryHabitJourney.MEDITATION] as String?)
                        ?: parameters.userModel.activePrimaryHabitJourney
                        ?: throw AtomException.InvalidReqException("No Mediation Journey in User")
                resetUserJourney(
                    uid = parameters.userModel.uid,
                    journeyID = meditationJourneyId,
                )
            }

            val result = awaitAll(articleAsync, meditationReset)
            // Failures that come back as Result values rather than being thrown are caught here.
            // For example, with a Success and a Failure, the Failure's exception is rethrown and
            // the catch turns it into Result.failed.
            if (result.all { it is Result.Success }) {
                //do nothing
            } else {
                throw requireNotNull(result.first { it is Result.Failure }.exceptionOrNull())
            }
        })
    } catch (e: Exception) {
        Timber.e(e, "Result Failure Catch")
        Result.failed(e)
    }

    /**
     * Rank 1 is sent together with the id of the section found at rank 1, so the stored rank and
     * section id match.
     */
    private suspend fun resetUserJourney(
        uid: String,
        journeyID: String,
    ): Result<Unit> = setActiveUserJourneySectionRankAndIdUseCase(
        SetActiveUserJourneySectionRankAndIdUseCase.Params(
            rank = 1,
            uid = uid,
            journeyId = journeyID,
            activeSectionId = getFirstJourneySectionID(journeyID)
        )
    )

    /**
     * The outer check throws if the section has a null id, and the inner check throws if no
     * section data came back.
     */
    private suspend fun getFirstJourneySectionID(journeyID: String): String =
        requireNotNull(
            requireNotNull(
                getJourneySectionByRankUseCase(
                    GetJourneySectionByRankUseCase.Params(
                        journeyID = journeyID,
                        rank = 1
                    )
                ).dataOrNull()
            ).id
        )

    /**
     * Only uid, active and activePrimaryHabitJourney are read from the user model.
     */
    data class Params(val userModel: UserModel) : BaseUseCase.Parameters()
}
