/*
 * Builds a TaskStatus for the meditation journey section of a chosen day, with its journey and
 * section ids, section rank, tasks and a state for each task. The ids come first from the day's
 * recorded meditation tasks, which are read only when the progress metadata lists that day.
 * Failing that, and only for today, they come from the user's active meditation or primary habit
 * journey and that journey's active section. The section is then loaded and each task is marked by
 * whether its id was recorded. Sub-results that are not successes are skipped and leave defaults,
 * and any thrown exception is logged and returned as a failure.
 */
package com.lorberia.thrive.domain.usecase.home

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.model.home.MeditationTaskModel
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.domain.model.home.TaskStatus
import com.lorberia.thrive.domain.model.home.toMeditationTaskModel
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByIdUseCase
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase
import com.lorberia.thrive.domain.usecase.userprogress.GetOffsetUserDayProgressUseCase
import com.lorberia.thrive.domain.usecase.userprogress.GetUserProgressMetaDataUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

import timber.log.Timber

const val MEDITATION = "MEDITATION"

class GetCurrentDayMeditationUseCase @Inject constructor(
    private val getJourneySectionByIdUseCase: GetJourneySectionByIdUseCase,
    private val getUserJourneyByJourneyIdUseCase: GetUserJourneyByJourneyIdUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getOffsetUserDayProgressUseCase: GetOffsetUserDayProgressUseCase,
    private val getUserProgressMetaDataUseCase: GetUserProgressMetaDataUseCase,
    val coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<TaskStatus, GetCurrentDayMeditationUseCase.Params>(coroutineDispatcher) {

    override suspend fun execute(parameters: Params): Result<TaskStatus> {
        // An empty journey id or section id means not found yet, and the checks below rely on
        // that; these defaults, with rank 0, are what gets returned when nothing is found.
        var todayMeditationJourneyId: String = ""
        var todayMeditationJourneySectionId: String = ""
        var todayMeditationJourneySectionRank: Int = 0
        // meditationTasks and state grow together, so the state at each index belongs to the task
        // at the same index.
        var meditationTasks = mutableListOf<MeditationTaskModel>()
        var state = mutableListOf<State>()
        val todayMeditationCompleted = arrayListOf<String>()
        // Holds the keys of the day completion map, which are compared against the selected offset
        // as strings, so offset 5 matches key "5".
        val completedMap: MutableSet<String>
        try {
            val userProgressMetaData = getUserProgressMetaDataUseCase(
                GetUserProgressMetaDataUseCase.Params(
                    parameters.uid
                )
            )
            if (userProgressMetaData is Result.Success) {
                completedMap = userProgressMetaData.data.dayCompletionMap.keys.toMutableSet()
            } else {
                // When the metadata is not a success, the empty set makes the selected day look
                // unrecorded, so its progress is never read.
                completedMap = mutableSetOf()
            }
            if (completedMap.contains(parameters.selectedOffset.toString())) {
                val selectedDayProgress = getOffsetUserDayProgressUseCase(
                    GetOffsetUserDayProgressUseCase.Params(
                        parameters.uid,
                        parameters.selectedOffset
                    )
                )
                if (selectedDayProgress is Result.Success) {
                    val selectedDayTasks = selectedDayProgress.data.tasks
                    // If the day holds several meditation tasks, every id is collected, but the
                    // journey and section ids of the last one iterated win.
                    for ((_, taskModel) in selectedDayTasks) {
                        if (taskModel.type == "MEDITATION") {
                            todayMeditationJourneyId = taskModel.journeyId
                            todayMeditationJourneySectionId = taskModel.journeySectionId
                            // A null task id throws here, and the outer catch turns the whole
                            // result into a failure.
                            todayMeditationCompleted.add(taskModel.id!!)
                        }
                    }
                }
            }
            // The fallback to the user's current journey applies only to today, so another day
            // with no recorded meditation returns the empty defaults.
            if (todayMeditationJourneyId.isEmpty() && parameters.selectedOffset == parameters.todayOffset) {
                val userResult = getUserUseCase(GetUserUseCase.Params(parameters.uid))
                if (userResult is Result.Success) {
                    val user = userResult.data
                    // Active meditation journey first, then the primary habit journey
                    todayMeditationJourneyId =
                        user.active[JourneyTypeModel.PrimaryHabitJourney.MEDITATION]
                            ?: user.activePrimaryHabitJourney
                            ?: ""
                }
                val userJourney = getUserJourneyByJourneyIdUseCase(
                    GetUserJourneyByJourneyIdUseCase.Params(
                        todayMeditationJourneyId,
                        parameters.uid
                    )
                )
                // A non-success result leaves the section id empty, so the section is not loaded
                // below.
                if (userJourney is Result.Success) {
                    todayMeditationJourneySectionId = userJourney.data.activeJourneySectionId
                }
            }
            if (todayMeditationJourneyId.isNotEmpty() && todayMeditationJourneySectionId.isNotEmpty()) {
                val journeySection = getJourneySectionByIdUseCase(
                    GetJourneySectionByIdUseCase.Params(
                        todayMeditationJourneyId,
                        todayMeditationJourneySectionId
                    )
                )
                if (journeySection is Result.Success) {
                    todayMeditationJourneySectionRank = journeySection.data.rank
                    val tasksMap = journeySection.data.tasks
                    for (taskModel in tasksMap.values) {
                        meditationTasks.add(
                            taskModel.toMeditationTaskModel()
                        )
                        // Example: with completed ids [a] and section tasks a and b, the states
                        // come out COMPLETE and CURRENT.
                        state.add(getStatus(todayMeditationCompleted,taskModel.toMeditationTaskModel()))
                    }
                }
            }
            val todayMeditationTaskStatus = TaskStatus(
                todayMeditationJourneyId,
                todayMeditationJourneySectionId,
                todayMeditationJourneySectionRank,
                meditationTasks,
                state
            )
            return Result.success(todayMeditationTaskStatus)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            return Result.failed(e)
        }
    }

    private fun getStatus(
        todayMeditationCompleted: ArrayList<String>,
        meditationTaskModel: MeditationTaskModel
    ): State {
        // Only two states are produced: a task is COMPLETE when its id was recorded in the
        // selected day's progress, otherwise it is CURRENT.
        return if(todayMeditationCompleted.contains(meditationTaskModel.id)) State.COMPLETE else State.CURRENT
    }

    /**
     * selectedOffset picks the day to read, and its equality with todayOffset is what enables the
     * fallback to the user's active journey.
     */
    data class Params(
        val uid: String,
        val selectedOffset: Long,
        val todayOffset: Long
    ) : BaseUseCase.Parameters()

}
