/*
 * Builds one day's article tasks, each tagged as locked, complete or current, for the day chosen
 * by an offset. First it loads the user's recorded progress for the selected day. For a day other
 * than today, the journey and section rank come from that day's first article task. For today,
 * they come from the user's active article journey and that journey's active section rank. The
 * section's tasks are then listed by rank and matched against the progress, and any thrown
 * exception is caught and returned as a failure.
 */
package com.lorberia.thrive.domain.usecase.home

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.model.home.ArticleTaskModel
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.model.journeys.JourneysSectionModel
import com.lorberia.thrive.domain.model.journeys.UserJourneyModel
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.domain.model.user.UserProgressModel
import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByRankUseCase
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase
import com.lorberia.thrive.domain.usecase.userprogress.GetOffsetUserDayProgressUseCase
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber
import javax.inject.Inject

class GetArticleTasksWithState @Inject constructor(
    private val getUserJourneyByJourneyIdUseCase: GetUserJourneyByJourneyIdUseCase,
    private val getJourneySectionByRankUseCase: GetJourneySectionByRankUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getOffsetUserDayProgressUseCase: GetOffsetUserDayProgressUseCase,
   val coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<List<ArticleTaskModel>, GetArticleTasksWithState.Params>(
    coroutineDispatcher
) {

    /**
     * Only equality between selectedOffset and todayOffset is checked: equal means today's path,
     * anything else means the recorded-day path.
     */
    data class Params(
        val uid: String,
        val selectedOffset: Long,
        val todayOffset: Long
    ) : BaseUseCase.Parameters()

    override suspend fun execute(parameters: Params): Result<List<ArticleTaskModel>> {
        /**
         * Filled from the journey section and then changed in place, since each task's state is
         * reassigned after it is added.
         */
        val processedUnlocking = mutableListOf<ArticleTaskModel>()
        var userModel : UserModel? = null
        var userJourneyModel: UserJourneyModel? = null
        var journeySectionModel: JourneysSectionModel? = null
        var activeArticleJourneyId: String? = ""
        var activeJourneySectionRank: Int = 0
        /**
         * The lookup below can fail or report loading, and then this default is what the rest of
         * the method reads.
         */
        var userProgressModel: UserProgressModel = UserProgressModel()
        try {
                //get specific userProgressModel
                  getOffsetUserDayProgressUseCase(GetOffsetUserDayProgressUseCase.Params(parameters.uid, parameters.selectedOffset)).let { result ->
                    when (result) {
                        is Result.Failure -> {
                            // A failed progress lookup is not returned here, so execution carries
                            // on with the default progress.
                            val error = result.exception
                        }
                        is Result.Loading -> {

                        }
                        is Result.Success -> {
                            userProgressModel = result.data
                            Timber.d("userProgressModel ${userProgressModel}")
                        }
                    }
                }

                // The tasks are a map, so each entry is destructured and only its value's type is
                // tested; the result serves only as an emptiness check.
                val filterTasks = userProgressModel.tasks.filter {
                    (_, task) ->
                    task.type == "ARTICLE"
                }
                // A day other than today without any article task yields no tasks
                if (filterTasks.isEmpty() && (parameters.selectedOffset != parameters.todayOffset)) {
                    return Result.success(emptyList())
                }

            // The check above guarantees at least one article task on this path, so first() has a
            // match and does not throw.
            if (parameters.selectedOffset != parameters.todayOffset) {
                    // With several article tasks, the first in the map's iteration order decides
                    // the journey and rank.
                    val articleTask = userProgressModel.tasks.values.first { task -> task.type == "ARTICLE"}
                    activeArticleJourneyId = articleTask.journeyId
                    activeJourneySectionRank = articleTask.journeySectionRank.toInt()
            }
            else {
                // If the user lookup does not succeed, its failure is returned.
                getUserUseCase(GetUserUseCase.Params(uid = parameters.uid)).let { result ->
                    when (result) {
                        is Result.Failure -> {
                            val error = result.exception
                            return Result.failed(error)
                        }
                        is Result.Loading -> {

                        }
                        is Result.Success -> {
                            userModel = result.data
                            // The active entry for the article journey type supplies the journey
                            // id; when it is absent, the call ends with an empty success, not a
                            // failure.
                            activeArticleJourneyId = userModel!!.active.get(JourneyTypeModel.getType("ARTICLE"))?.toString()
                                ?: return Result.success(emptyList())
                            Timber.d("userModel ${userModel}")
                            Timber.d("activeArticleJourneyId ${activeArticleJourneyId}")
                        }
                    }
                }

                getUserJourneyByJourneyIdUseCase(
                    GetUserJourneyByJourneyIdUseCase.Params(
                        activeArticleJourneyId as String,
                        parameters.uid
                    )
                )
                    .let { result ->
                    when (result) {
                        is Result.Failure -> {
                            val errorUserJourney = result.exception
                            Timber.d("errorUserJourney $errorUserJourney.toString()")
                            return Result.failed(errorUserJourney)
                        }
                        is Result.Loading -> {

                        }
                        is Result.Success -> {
                            userJourneyModel = result.data
                            Timber.d("userJourneyModel ${userJourneyModel}")
                            // The rank is stored as a Long on the model and narrowed to Int for
                            // the section lookup below.
                            activeJourneySectionRank =
                                userJourneyModel!!.activeJourneySectionRank.toInt()
                            Timber.d("activeJourneySectionRan ${activeJourneySectionRank}")
                        }
                    }
                }
            }



                    // Both paths meet here with a journey id and section rank, and the section
                    // found by that pair supplies the task list.
                    getJourneySectionByRankUseCase(
                        GetJourneySectionByRankUseCase.Params(
                            activeArticleJourneyId as String,
                            activeJourneySectionRank
                        )
                    ).let { result ->
                        when (result) {
                            is Result.Failure -> {
                                val error = result.exception
                                Timber.d("error ${error.toString()}")
                                // Only a missing section is turned into a thrown error, which the
                                // catch returns as a failure. Any other failure is returned as is.
                                if (error is AtomException.NoDocumentFound) {
                                    // The catch at the end of the method turns this thrown
                                    // exception into the returned failure, with the journey id and
                                    // rank in its message.
                                    throw AtomException.InvalidReqException("No Journey Section Exists for----> JOURNEY_ID:${activeArticleJourneyId.toString()} , RANK:${activeJourneySectionRank.toString()}")
                                }
                                return Result.failed(error)
                            }
                            is Result.Loading -> {

                            }
                            is Result.Success -> {

                                journeySectionModel = result.data
                                Timber.d("journeySectionModel ${journeySectionModel.toString()}")
                                // Every section task starts as LOCKED; a task with a null id
                                // throws, which fails the whole call through the catch.
                                journeySectionModel!!.tasks.forEach { task ->
                                    processedUnlocking.add(
                                        ArticleTaskModel(
                                            id = task.value.id
                                                ?: throw Exception("Article Id cannot be null"),
                                            state = State.LOCKED,
                                            rank = task.value.rank,
                                            title = task.value.title,
                                            durationMin = task.value.durationMin,
                                            journeyId = activeArticleJourneyId as String,
                                            journeySectionId = journeySectionModel!!.id!!,
                                            journeySectionRank = activeJourneySectionRank.toLong()
                                        )
                                    )
                                }
                                Timber.d("preresult $processedUnlocking")
                                // Sorting by ascending rank makes the unlocking loop below pick
                                // the lowest-ranked task that is not complete.
                                processedUnlocking.sortWith { a, b -> a.rank.compareTo(b.rank) }
                                Timber.d("postSortresult $processedUnlocking")


                            }
                        }
                    }

                    // Each progress entry is compared with every built task, so a task becomes
                    // COMPLETE if any article entry in the progress has its id.
                    userProgressModel.tasks.forEach {
                        for (task in processedUnlocking) {
                            if ((it.value.type == "ARTICLE") && (it.value.id == task.id)) {
                                task.state = State.COMPLETE
                            }
                        }
                    }
                    Timber.d("attachState $processedUnlocking")

                    // Only the first still-LOCKED task becomes CURRENT. For example, with ranks 1,
                    // 2 and 3 and only rank 1's id in the progress, rank 1 is COMPLETE, rank 2 is
                    // CURRENT and rank 3 stays LOCKED.
                    for (task in processedUnlocking) {
                        if (task.state is State.LOCKED) {
                            task.state = State.CURRENT
                            break
                        }
                    }
                    Timber.d("processedUnlocking $processedUnlocking.toString()")
            // If the section lookup reported loading, nothing was added, and an empty list is
            // returned as a success.
            return Result.success(processedUnlocking)
        }catch (e:Exception){
            Timber.e(e,"Result Failure Catch")
            // Exceptions thrown inside the try, including the invalid-request and null-id cases
            // above, are logged and returned as a failure instead of being rethrown.
            return Result.failed(e)
        }
    }
}
