/*
 * Moves a user's active section forward in an article journey and a meditation journey, unless
 * progress metadata already marks the given day offset as done. The flow reads the signed-in
 * FirebaseAuth user's progress metadata first, then reads each user journey to derive its next
 * rank. For each journey with a nonzero rank, it looks up the section at that rank and writes the
 * rank and section id through the setter use case. Apart from the FirebaseAuth read, all data
 * access goes through the four injected use cases, and this class only sequences them and maps
 * their Result values.
 */
package com.lorberia.thrive.domain.usecase.user

import com.google.firebase.auth.FirebaseAuth
import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByRankUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.SetActiveUserJourneySectionRankAndIdUseCase
import com.lorberia.thrive.domain.usecase.userprogress.GetUserProgressMetaDataUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

class IncrementSectionRankAndIdUseCase @Inject constructor(
    coroutineDispatcher: CoroutineDispatcher,
    private val getUserProgressMetaDataUseCase: GetUserProgressMetaDataUseCase,
    private val getUserJourneyByJourneyIdUseCase: GetUserJourneyByJourneyIdUseCase,
    private val setActiveUserJourneySectionRankAndIdUseCase: SetActiveUserJourneySectionRankAndIdUseCase,
    private val getJourneySectionByRankUseCase: GetJourneySectionByRankUseCase
) : SuspendUseCase<Boolean, IncrementSectionRankAndIdUseCase.Params>(coroutineDispatcher) {

    /**
     * Returns Result.success(true) both when the day was already counted and when the updates ran.
     * A Loading result from any collaborator is ignored, and the flow goes on with the values it
     * has so far.
     */
    override suspend fun execute(parameters: Params): Result<Boolean> {
        return try {

            val user = FirebaseAuth.getInstance().currentUser
            // If no user is signed in, user?.uid is null and toString() turns it into the text
            // "null", which is then passed as the uid to every lookup and write.
            val uid = user?.uid.toString()
            // A rank left at 0 means this journey is not written; it stays 0 when that journey's
            // lookup fails or returns Loading.
            var articleRank: Long = 0
            var meditationRank: Long = 0
            /**
             * Get current user ProgressMetaData; if the day for this offset
             * is already completed, skip updating articleRank and meditationRank
             */
            when (val currentMetaData =
                getUserProgressMetaDataUseCase(GetUserProgressMetaDataUseCase.Params(uid))) {
                is Result.Failure -> {
                    return Result.failed(currentMetaData.exception)
                }
                is Result.Loading -> {
                }
                is Result.Success -> {
                    currentMetaData.data.dayCompletionMap.let {
                        // Keys are matched as strings, so offset 5 matches the key "5". An entry
                        // with any value counts as completed and ends the call before any journey
                        // is read.
                        if(it.containsKey(parameters.offset.toString())){
                            return Result.success(true)
                        }
                    }
                }
            }
            // get ArticleJourneyData Current activeJourneySectionRank Value
            when (val currentArticleJourney =
                getUserJourneyByJourneyIdUseCase(
                    GetUserJourneyByJourneyIdUseCase.Params(
                        parameters.articleJourneyId,
                        uid
                    )
                )) {
                is Result.Failure -> currentArticleJourney.exception
                is Result.Loading -> {}
                is Result.Success -> {
                    // The next rank is one past the active one, so an active rank of 3 gives 4.
                    articleRank =
                        currentArticleJourney.data.activeJourneySectionRank + 1
                    // With no completed tasks the journey stays where it is: the rank is forced to
                    // 0, which skips the write below even when the active rank is nonzero.
                    if (currentArticleJourney.data.tasksCompleted.isEmpty()) {
                        articleRank = 0
                    }
                }
            }
            // get MeditationJourneyData Current activeJourneySectionRank Value
            when (val currentMeditationJourney =
                getUserJourneyByJourneyIdUseCase(
                    GetUserJourneyByJourneyIdUseCase.Params(
                        parameters.meditationJourneyId,
                        uid
                    )
                )) {
                is Result.Failure -> currentMeditationJourney.exception
                is Result.Loading -> {}
                is Result.Success -> {
                    // Uses the same derivation as the article journey but applies it
                    // independently, so one journey can advance while the other is skipped.
                    meditationRank =
                        currentMeditationJourney.data.activeJourneySectionRank + 1
                    if (currentMeditationJourney.data.tasksCompleted.isEmpty()) {
                        meditationRank = 0
                    }
                }
            }
            // update article journey rank and Id
            if (articleRank != 0L) {
                // Stays empty unless the section lookup succeeds. Past the last section the rank is
                // still written, so home opens the course completion; any other failed lookup returns
                // before the write.
                var articleSectionId = ""
                // The rank is narrowed to Int for the section lookup, while the Long value is what
                // gets written.
                when (val currentJourneySection =
                    getJourneySectionByRankUseCase(
                        GetJourneySectionByRankUseCase.Params(
                            parameters.articleJourneyId,
                            articleRank.toInt()
                        )
                    )) {
                    is Result.Failure -> if (currentJourneySection.exception !is AtomException.NoDocumentFound) return Result.failed(currentJourneySection.exception)
                    is Result.Loading -> {}
                    is Result.Success -> {
                        articleSectionId = (currentJourneySection.data.id).toString()
                    }
                }

                // The Success data of the write is evaluated but not used; only a Failure changes
                // the outcome.
                when (val incrementedRank =
                    setActiveUserJourneySectionRankAndIdUseCase(
                        SetActiveUserJourneySectionRankAndIdUseCase.Params(
                            articleRank,
                            uid,
                            parameters.articleJourneyId,
                            articleSectionId
                        )
                    )) {
                    is Result.Failure -> return Result.failed(incrementedRank.exception)
                    is Result.Loading -> {}
                    is Result.Success -> incrementedRank.data
                }
            }

            // update meditation journey rank and Id
            if (meditationRank != 0L) {
                var meditationSectionId = ""
                when (val currentJourneySection =
                    getJourneySectionByRankUseCase(
                        GetJourneySectionByRankUseCase.Params(
                            parameters.meditationJourneyId,
                            meditationRank.toInt()
                        )
                    )) {
                    is Result.Failure -> if (currentJourneySection.exception !is AtomException.NoDocumentFound) return Result.failed(currentJourneySection.exception)
                    is Result.Loading -> {}
                    is Result.Success -> {
                        meditationSectionId = (currentJourneySection.data.id).toString()
                    }
                }
                // Runs only after the article write has finished, so a failure here returns a
                // failed result while the article journey has already been advanced.
                when (val incrementedRank =
                    setActiveUserJourneySectionRankAndIdUseCase(
                        SetActiveUserJourneySectionRankAndIdUseCase.Params(
                            meditationRank,
                            uid,
                            parameters.meditationJourneyId,
                            meditationSectionId
                        )
                    )) {
                    is Result.Failure -> return Result.failed(incrementedRank.exception)
                    is Result.Loading -> {}
                    is Result.Success -> incrementedRank.data
                }
            }
            // Failures returned by the journey lookups or a missing next section don't change this
            // result. A failed metadata lookup, other section lookup or write, or a thrown exception,
            // produces a failed result.
            Result.success(true)

        } catch (e: Exception) {
            // Catches exceptions thrown by FirebaseAuth or any collaborator, logs them, and turns
            // them into a failed Result instead of letting them propagate.
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }


    /**
     * offset selects the day key in dayCompletionMap, and the two ids choose which user journeys
     * and journey sections are read and updated.
     */
    data class Params(
        val offset: Long,
        val meditationJourneyId: String,
        val articleJourneyId: String
    ) : BaseUseCase.Parameters()
}
