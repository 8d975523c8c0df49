/*
 * Works out whether a user's day, picked by an offset, is fully or partly done, and writes that
 * status to the day completion map. It loads the day's progress tasks first. It then settles which
 * article and which meditation journey section apply: one side comes from the parameters, and the
 * other comes from the day's recorded tasks or from the user's active journeys. Next it fetches
 * the task list of both sections and checks each section task id against the progress entries. The
 * resulting "COMPLETE" or "PARTIAL" goes to the completion map update, and any thrown exception is
 * logged and returned as a failure.
 */
package com.lorberia.thrive.domain.usecase.userprogress

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.model.home.ArticleTaskModel
import com.lorberia.thrive.domain.model.home.toArticleTaskModel
import com.lorberia.thrive.domain.model.home.toMeditationTaskModel
import com.lorberia.thrive.domain.model.home.MeditationTaskModel
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.model.user.UserProgressTaskModel
import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByRankUseCase
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

/**
 * Each dependency is a suspend use case returning Result, and every lookup here runs in sequence
 * inside execute.
 */
class UpdateDayCompletionMapStatusUseCase @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    private val getUserJourneyByJourneyIdUseCase: GetUserJourneyByJourneyIdUseCase,
    private val getJourneySectionByRankUseCase: GetJourneySectionByRankUseCase,
    private val getOffsetUserDayProgressUseCase: GetOffsetUserDayProgressUseCase,
    private val updateDayCompletionMapUseCase: UpdateDayCompletionMapUseCase,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, UpdateDayCompletionMapStatusUseCase.Params>(coroutineDispatcher) {

    /**
     * Succeeds only after the status write succeeds. A failed progress fetch, user lookup, section
     * fetch or update ends it early with a failure.
     */
    override suspend fun execute(parameters: Params): Result<Unit> {
        return try {
            // The Int offset is widened to Long for the progress lookup but passed unchanged to
            // the completion map update.
            val getUserProgress = getOffsetUserDayProgressUseCase.invoke(GetOffsetUserDayProgressUseCase.Params(parameters.uid, parameters.offset.toLong()))

            // A failed progress fetch ends the use case with a failure and no status is written.
            var userProgressTask: Map<String, UserProgressTaskModel> = mutableMapOf()
            if (getUserProgress is Result.Success) {
                userProgressTask = getUserProgress.data.tasks.toMutableMap()
            } else {
                return Result.failed(Exception("Failed to get user day progress"))
            }

            var articleJourneyId = parameters.articleJourneyId
            var articleJourneySectionRank = parameters.articleSectionRank
            var meditationJourneyId = parameters.meditationJourneyId
            var meditationJourneySectionRank = parameters.meditationSectionRank

            // A non-empty meditation journey id means the meditation side is taken from the
            // parameters and the article side is derived. Otherwise the article side is taken from
            // the parameters and the meditation side is derived.
            if (meditationJourneyId.isNotEmpty()) {
                val filteredMap = userProgressTask.entries.filter { it.value.type == "ARTICLE" }.associate { it.key to it.value }
                // Each match overwrites the previous one, so with several ARTICLE tasks the last
                // in the map's iteration order decides the journey and rank.
                filteredMap.values.forEach {
                    articleJourneyId = it.journeyId
                    articleJourneySectionRank = it.journeySectionRank.toInt()
                }
                // With no ARTICLE task recorded for the day, fall back to the user's active
                // article journey and its active section rank. A failed user lookup is returned; a
                // failed journey lookup leaves the previous values.
                if (articleJourneyId.isEmpty()) {
                    when (val getUser = getUserUseCase.invoke(GetUserUseCase.Params(parameters.uid))) {
                        is Result.Success -> articleJourneyId = getUser.data.active[JourneyTypeModel.ARTICLE()] ?: ""
                        is Result.Failure -> return Result.failed(getUser.exception)
                        else -> {}
                    }
                    // This runs even when the user has no active article journey, in which case it
                    // queries with an empty id.
                    when (val getArticleJourney = getUserJourneyByJourneyIdUseCase.invoke(GetUserJourneyByJourneyIdUseCase.Params(articleJourneyId, parameters.uid))) {
                        is Result.Success -> articleJourneySectionRank = getArticleJourney.data.activeJourneySectionRank.toInt()
                        else -> {}
                    }
                }
            } else {
                // These repeat the assignments made from the parameters above, so the article side
                // stays exactly as passed in.
                articleJourneyId = parameters.articleJourneyId
                articleJourneySectionRank = parameters.articleSectionRank

                val filteredMap = userProgressTask.entries.filter { it.value.type == "MEDITATION" }.associate { it.key to it.value }
                // As with articles, the last MEDITATION task iterated wins.
                filteredMap.values.forEach {
                    meditationJourneyId = it.journeyId
                    meditationJourneySectionRank = it.journeySectionRank.toInt()
                }
                if (meditationJourneyId.isEmpty()) {
                    // The meditation journey id prefers the active map's MEDITATION entry, then
                    // activePrimaryHabitJourney, and otherwise stays empty.
                    when (val getUser = getUserUseCase.invoke(GetUserUseCase.Params(parameters.uid))) {
                        is Result.Success -> meditationJourneyId = getUser.data.active[JourneyTypeModel.PrimaryHabitJourney.MEDITATION] ?: getUser.data.activePrimaryHabitJourney ?: ""
                        is Result.Failure -> return Result.failed(getUser.exception)
                        else -> {}
                    }
                    when (val getMeditationJourney = getUserJourneyByJourneyIdUseCase.invoke(GetUserJourneyByJourneyIdUseCase.Params(meditationJourneyId, parameters.uid))) {
                        is Result.Success -> meditationJourneySectionRank = getMeditationJourney.data.activeJourneySectionRank.toInt()
                        else -> {}
                    }
                }
            }

            var allArticle = mapOf<String, ArticleTaskModel>()
            val getAllArticleTask = getJourneySectionByRankUseCase.invoke(GetJourneySectionByRankUseCase.Params(
                    articleJourneyId,
                    articleJourneySectionRank
                )
            )
            // No journey, or no section at that rank, leaves this empty, so that section adds no
            // required tasks. Any other failed fetch fails the use case and no status is written.
            if (getAllArticleTask is Result.Success) {
                // Keys are kept, and only the values are converted to article task models.
                allArticle = getAllArticleTask.data.tasks.mapValues { (_, value) -> value.toArticleTaskModel() }
            } else if (getAllArticleTask is Result.Failure && articleJourneyId.isNotEmpty() && getAllArticleTask.exception !is AtomException.NoDocumentFound) {
                return Result.failed(getAllArticleTask.exception)
            }

            var allMeditation = mapOf<String, MeditationTaskModel>()
            val getAllMeditationTask = getJourneySectionByRankUseCase
                .invoke(GetJourneySectionByRankUseCase.Params(
                    meditationJourneyId,
                    meditationJourneySectionRank
                )
            )
            // This follows the same rule as the article section: an empty id or NoDocumentFound
            // leaves the meditation tasks empty.
            if (getAllMeditationTask is Result.Success) {
                allMeditation = getAllMeditationTask.data.tasks.mapValues { (_, value) -> value.toMeditationTaskModel() }
            } else if (getAllMeditationTask is Result.Failure && meditationJourneyId.isNotEmpty() && getAllMeditationTask.exception !is AtomException.NoDocumentFound) {
                return Result.failed(getAllMeditationTask.exception)
            }

            // Example: section task ids a1, m1, m2 with progress ids a1 and m1 leave m2 unmatched,
            // giving "PARTIAL". With both sections empty, the status is "COMPLETE" even when the
            // day has no progress.
            val dayStatus = if (isTaskMissing(allMeditation, allArticle, userProgressTask)) "PARTIAL" else "COMPLETE"
            // A failed update is returned as a failure.
            val updateResult = updateDayCompletionMapUseCase.invoke(UpdateDayCompletionMapUseCase.Params(parameters.uid, parameters.offset, dayStatus))
            if (updateResult !is Result.Success) {
                return Result.failed(Exception("Failed to update day completion map"))
            }
            Result.success(Unit)
        } catch (e: Exception) {
            // Every exception thrown by the calls above ends up here and is returned as a failure
            // instead of being rethrown.
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

    // True when some task of the section has no matching entry in the user's progress
    private fun isTaskMissing(
        allMeditation: Map<String, MeditationTaskModel>,
        allArticle: Map<String, ArticleTaskModel>,
        userProgressTask: Map<String, UserProgressTaskModel>
    ): Boolean {
        // The check list holds the section task ids as strings, meditation first and then article.
        val checkList = mutableListOf<String>()
        allMeditation.forEach { checkList.add(it.value.id.toString()) }
        allArticle.forEach { checkList.add(it.value.id.toString()) }

        // remove drops only the first equal id. Two section tasks sharing an id therefore need two
        // progress entries with that id, and progress ids matching no section task change nothing.
        userProgressTask.forEach { checkList.remove(it.value.id) }
        return checkList.size > 0
    }

    /**
     * The journey ids and ranks describe the section the caller knows, and an empty
     * meditationJourneyId tells execute to derive the meditation side.
     */
    data class Params(
        val articleJourneyId: String,
        val meditationJourneyId: String,
        val articleSectionRank: Int,
        val meditationSectionRank: Int,
        val uid: String,
        val offset: Int
    ) : BaseUseCase.Parameters()
}
