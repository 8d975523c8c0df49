/*
 * Returns the tasks of one meditation journey section for a chosen day, sorted by rank, with each
 * marked COMPLETE or CURRENT. It reads the day's progress first. For a day other than today, the
 * journey id and section rank come from the meditation task recorded there; for today, they come
 * from the user's active meditation journey and that user journey's active section rank. The
 * section is then fetched by rank, turned into task models, sorted, and checked against the
 * progress to mark finished tasks. Cancellation is rethrown, while other exceptions are logged and
 * returned as a failure.
 */
package com.lorberia.thrive.domain.usecase.home

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.model.home.MeditationTaskModel
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.domain.model.user.UserProgressModel
import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByRankUseCase
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase
import com.lorberia.thrive.domain.usecase.userprogress.GetOffsetUserDayProgressUseCase
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

const val TAG = "GetMeditationTask"

class GetMeditationTaskWithState @Inject constructor(
    private val getUserJourneyByJourneyIdUseCase: GetUserJourneyByJourneyIdUseCase,
    private val getJourneySectionByRankUseCase: GetJourneySectionByRankUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getOffsetUserDayProgressUseCase: GetOffsetUserDayProgressUseCase,
    val coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<List<MeditationTaskModel>, GetMeditationTaskWithState.Params>(coroutineDispatcher) {

    /**
     * Comparing selectedOffset with todayOffset decides whether the journey comes from that day's
     * recorded progress or from the user's current state.
     */
    data class Params(val uid: String, val selectedOffset: Long,val todayOffset: Long) : BaseUseCase.Parameters()


    override suspend fun execute(parameters: Params): Result<List<MeditationTaskModel>> {
        return try {
            val resultMeditationTaskList = arrayListOf<MeditationTaskModel>()
            // Stays the default-constructed model when the progress fetch fails or is loading. A
            // progress failure is only logged, unlike the user and journey failures below, which
            // return at once.
            var userProgressModel = UserProgressModel()
            val userProgressResult = getOffsetUserDayProgressUseCase(GetOffsetUserDayProgressUseCase.Params(
                parameters.uid,
                parameters.selectedOffset
            ))
            var journeyId = ""
            var activeJourneySection = 0
            when (userProgressResult) {
                is Result.Failure -> {
                    Timber.d("GetMeditationTask execute1:" + userProgressResult.exception)
                }
                is Result.Loading -> {}
                is Result.Success -> {
                    userProgressModel = userProgressResult.data
                    Timber.d("userProgressModel $userProgressModel")
                }
            }
            val meditationTasks = userProgressModel.tasks.filter {
                it.value.type == "MEDITATION"
            }
            // Another day with no recorded meditation yields an empty success, while today
            // continues even without any, since its journey comes from the user.
            if (meditationTasks.isEmpty() && parameters.selectedOffset != parameters.todayOffset){
                return Result.success(emptyList())
            }
            // This branch is reached only when at least one meditation task exists, because the
            // empty case for another day returned above, so first never runs out of elements.
            if (parameters.todayOffset != parameters.selectedOffset){
                // another day: take the journey and section from that day's recorded meditation task
                journeyId = userProgressModel.tasks.values.first{
                    it.type == "MEDITATION"
                }.journeyId
                // Same predicate over the same map as the lookup above, so the rank comes from the
                // same task as the journey id.
                val journeySectionRank = userProgressModel.tasks.values.first{
                    it.type == "MEDITATION"
                }.journeySectionRank
                activeJourneySection = (journeySectionRank).toInt()
            } else {
                var userModel: UserModel
                val userResult = getUserUseCase(GetUserUseCase.Params(parameters.uid))
                // Loading leaves journeyId empty and the code carries on; only Failure returns
                // early.
                when (userResult) {
                    is Result.Failure -> {
                        Timber.d("execute2:" + userResult.exception)
                        return Result.failed(userResult.exception)
                    }
                    is Result.Loading -> {}
                    is Result.Success -> {
                        userModel = userResult.data
                        // Prefers the user's active meditation journey and falls back to the
                        // active primary habit journey turned into text.
                        journeyId =
                            (userModel.active)[JourneyTypeModel.PrimaryHabitJourney.MEDITATION] ?: "${userModel.activePrimaryHabitJourney}"
                    }
                }

                val userJourneyResult =
                    getUserJourneyByJourneyIdUseCase(GetUserJourneyByJourneyIdUseCase.Params(journeyId,parameters.uid))
                when (userJourneyResult) {
                    is Result.Failure -> {
                        Timber.d("GetMeditationTask execute3:" + userJourneyResult.exception)
                        return Result.failed(userJourneyResult.exception)
                    }
                    is Result.Loading -> {}
                    is Result.Success -> {
                        val userJourneyModel = userJourneyResult.data
                        // Today's section is identified by rank here, matching the rank-based
                        // section lookup below.
                        activeJourneySection = (userJourneyModel.activeJourneySectionRank).toInt()
                    }
                }
            }

            Timber.d("activeJourneySection $activeJourneySection")
            val journeysSectionResult = getJourneySectionByRankUseCase(
                GetJourneySectionByRankUseCase.Params(journeyId,activeJourneySection)
            )
            when (journeysSectionResult) {
                is Result.Failure -> {
                    Timber.d("GetMeditationTask execute4:" + journeysSectionResult.exception)
                    val exception = journeysSectionResult.exception
                    // A missing section document becomes InvalidReqException, which the catch
                    // below returns as a failure. Any other failure is returned as it is.
                    if (exception is AtomException.NoDocumentFound) throw AtomException.InvalidReqException(
                        "Time to restart journey"
                    )
                    return Result.failed(exception)
                }
                is Result.Loading -> {}
                is Result.Success -> {
                    val journeysSectionModel = journeysSectionResult.data
                    Timber.d("journeySectionModel $journeysSectionModel")
                    (journeysSectionModel.tasks).forEach {
                        val baseTaskModel = it.value
                        // Each section task starts as CURRENT. A null task id throws an Exception
                        // and a null section id throws a NullPointerException, and both are caught
                        // below and returned as a failure.
                        resultMeditationTaskList.add(
                            MeditationTaskModel(
                                state = State.CURRENT,
                                title = baseTaskModel.title,
                                durationMin = baseTaskModel.durationMin,
                                rank = baseTaskModel.rank,
                                id = baseTaskModel.id
                                    ?: throw Exception("Meditation Id cannot be null"),
                                journeyId = journeyId,
                                journeySectionId = journeysSectionModel.id!!,
                                journeySectionRank = (activeJourneySection).toLong()
                            )
                        )
                    }
                    Timber.d("preresult $resultMeditationTaskList")
                    // Sorts ascending by rank, so section tasks with ranks 3, 1 and 2 come out
                    // ordered 1, 2, 3, whatever order the map gave.
                    resultMeditationTaskList.sortWith { a, b ->
                        a.rank.compareTo(b.rank)
                    }
                    Timber.d("postSortresult $resultMeditationTaskList")
                }
            }
            // mark the meditations already done in the user's progress as complete
            userProgressModel.tasks.forEach { userTasks ->
                resultMeditationTaskList.forEach { meditationTaskModel ->
                    if (userTasks.value.type == "MEDITATION" && userTasks.value.id == meditationTaskModel.id)
                        // Example: if the day's progress holds meditation ids [x] and the list has
                        // x and y, x becomes COMPLETE and y stays CURRENT.
                        meditationTaskModel.state = State.COMPLETE
                }
            }
            Timber.d("attachState $resultMeditationTaskList")
            // If the section result was Loading, the list is still empty and an empty success is
            // returned.
            Result.success(resultMeditationTaskList)
        } catch (exception: CancellationException) {
            // Rethrowing keeps the general catch below from turning a coroutine cancellation into
            // an ordinary failed Result.
            throw exception
        } catch (exception: Exception) {
            Timber.e(exception,"Result Failure Catch")
            Result.failed(exception)
        }
    }
}
