/*
 * Builds the list of fitness tasks for one day offset of a user and marks each as current or
 * complete. It first reads the user's progress for the selected offset. It then works out which
 * fitness journey and section rank to use: from the day's fitness progress entries if any exist,
 * or, only when the selected day is today, from the user's active fitness journey. It loads that
 * journey section, turns its tasks into FitnessTaskModel entries sorted by rank, and flags those
 * whose id appears in the day's fitness progress as complete. Every failure, thrown or returned by
 * a dependent use case, ends as Result.failed.
 */
package com.lorberia.thrive.domain.usecase.home

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.model.home.FitnessTaskModel
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.model.user.UserProgressModel
import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByRankUseCase
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase
import com.lorberia.thrive.domain.usecase.userprogress.GetOffsetUserDayProgressUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

import timber.log.Timber

/**
 * Runs on the injected dispatcher passed to SuspendUseCase; each of the four dependent use cases
 * is invoked in sequence, and later calls take their inputs from earlier results.
 */
class GetWorkoutTaskWithState @Inject constructor(
    private val getJourneyByJourneyIdUseCase: GetUserJourneyByJourneyIdUseCase,
    private val getJourneySectionByRankUseCase: GetJourneySectionByRankUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getOffsetUserDayProgressUseCase: GetOffsetUserDayProgressUseCase,
    val coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<List<FitnessTaskModel>, GetWorkoutTaskWithState.Params>(coroutineDispatcher) {

    val TAG = "GetWorkoutTask"

    /**
     * Returns early on dependency failures; anything thrown inside the try, including deliberate
     * throws, is logged and wrapped as a failed result.
     */
    override suspend fun execute(parameters: Params): Result<List<FitnessTaskModel>> {
        return try {
            val result = mutableListOf<FitnessTaskModel>()
            var activeFitnessJourneyId = ""

            // Stays 0 if no branch below assigns it, such as when a lookup returns Loading, so the
            // section query then uses rank 0.
            var sectionRank = 0
            // A failed or loading progress lookup does not abort; it falls back to a
            // default-constructed UserProgressModel and the method continues with that.
            var offsetUserProgress: UserProgressModel =
                when (val offsetUserProgressResult = getOffsetUserDayProgressUseCase.invoke(
                    GetOffsetUserDayProgressUseCase.Params(
                        uid = parameters!!.uid,
                        offset = parameters.selectedOffset
                    )
                )) {
                    is Result.Failure -> UserProgressModel()
                    is Result.Loading -> UserProgressModel()
                    is Result.Success -> offsetUserProgressResult.data
                }

            // Filters the progress task map to fitness entries only; its emptiness decides where
            // journey id and section rank come from.
            val fitnessTasksInProgress =
                offsetUserProgress.tasks.filter { it.value.type == JourneyTypeModel.PrimaryHabitJourney.FITNESS.subType }
            if (fitnessTasksInProgress.isEmpty()) {
                // With no fitness progress, only today's offset falls back to the user's active
                // journey; any other day yields an empty success.
                if (parameters.selectedOffset == parameters.todayOffset) {
                    when (val userResult =
                        getUserUseCase.invoke(GetUserUseCase.Params(uid = parameters.uid))) {
                        is Result.Failure -> {
                            // A user lookup failure stops the whole call before any journey query
                            // is made.
                            return Result.failed(userResult.exception)
                        }
                        is Result.Loading -> {
                        }
                        is Result.Success -> {
                            // The journey id comes from the user's active fitness journey.
                            activeFitnessJourneyId = userResult.data.active[JourneyTypeModel.getType(
                                JourneyTypeModel.PrimaryHabitJourney.FITNESS.subType
                            )].toString()
                        }
                    }

                    // Uses the id read from the user's active map; if the user lookup returned
                    // Loading, the id is still its initial value here.
                    when (val journeyResult = getJourneyByJourneyIdUseCase.invoke(
                        GetUserJourneyByJourneyIdUseCase.Params(
                            journeyId = activeFitnessJourneyId,
                            uid = parameters.uid
                        )
                    )) {
                        is Result.Failure -> {
                            return Result.failed(journeyResult.exception)
                        }
                        is Result.Loading -> {
                        }
                        is Result.Success -> {
                            // The journey's active section rank is narrowed from Long to Int for
                            // the section query.
                            sectionRank = journeyResult.data.activeJourneySectionRank.toInt()
                        }
                    }
                } else {
                    return Result.success(listOf())
                }
            } else {
                // The journey of the last fitness task in progress is used
                offsetUserProgress.tasks.filter { it.value.type == JourneyTypeModel.PrimaryHabitJourney.FITNESS.subType }
                    .values.forEach { activeFitnessJourneyId = it.journeyId }
                // The section rank comes from the first fitness task that has one set
                for (progressTask in offsetUserProgress.tasks) {
                    // A rank of 0 counts as unset, so for fitness entries with ranks 0 then 3 in
                    // map order, the loop skips the first and picks 3.
                    if (progressTask.value.type == JourneyTypeModel.PrimaryHabitJourney.FITNESS.subType && progressTask.value.journeySectionRank != 0L) {
                        sectionRank = progressTask.value.journeySectionRank.toInt()
                        break
                    }
                }
            }


            // Journey id and rank chosen above select exactly one section; a Loading result leaves
            // the list empty, which is still returned as success.
            when (val journeySectionResult = getJourneySectionByRankUseCase.invoke(
                GetJourneySectionByRankUseCase.Params(
                    journeyID = activeFitnessJourneyId,
                    rank = sectionRank
                )
            )) {
                is Result.Failure -> {
                    // Only a missing section becomes InvalidReqException, which the catch below
                    // returns as a failed result; other failures are returned as they are.
                    when (journeySectionResult.exception) {
                        is AtomException.NoDocumentFound -> {
                            throw AtomException.InvalidReqException(message = "Time to restart journey")
                        }
                        else -> return Result.failed(journeySectionResult.exception)
                    }

                }
                is Result.Loading -> {
                }
                is Result.Success -> {
                    val journeySectionModel = journeySectionResult.data

                    // Every task of the section starts as CURRENT; completion is applied in a
                    // later pass over the progress entries.
                    journeySectionModel.tasks.forEach { singleTask ->
                        val taskTitle = singleTask.value.title
                        val durationMin = singleTask.value.durationMin
                        val id = singleTask.value.id
                            ?: throw Exception("Meditation Id cannot be null")
                        val rank = singleTask.value.rank
                        result.add(
                            FitnessTaskModel(
                                id = id,
                                durationMin = durationMin,
                                rank = rank,
                                title = taskTitle,
                                state = State.CURRENT,
                                journeyId = activeFitnessJourneyId,
                                journeySectionId = journeySectionModel.id!!,
                                journeySectionRank = sectionRank.toLong()
                            )
                        )

                    }
                    // Sorts by ascending rank.
                    result.sortWith(Comparator { task1, task2 -> task1.rank.compareTo(task2.rank) })
                }
            }

            // Compares every progress entry with every built task; a fitness entry whose id equals
            // a task's id flips that task to COMPLETE in place.
            offsetUserProgress.tasks.onEach meditationLoop@{ progress ->
                result.onEach scheduleLoop@{ meditation ->
                    if (progress.value.type == JourneyTypeModel.PrimaryHabitJourney.FITNESS.subType && progress.value.id == meditation.id) {
                        meditation.state = State.COMPLETE
                    }
                }
            }

            return Result.success(result)
        } catch (ex: Exception) {
            // Logs the exception before wrapping it, so the caller gets only the failed Result,
            // never a thrown exception.
            Timber.e(ex, "Result Failure Catch")
            return Result.failed(ex)
        }
    }

    /**
     * selectedOffset is the day being queried; equality with todayOffset is the only check that
     * enables the active-journey fallback.
     */
    data class Params(
        val uid: String,
        val selectedOffset: Long,
        val todayOffset: Long
    ) : BaseUseCase.Parameters()
}
