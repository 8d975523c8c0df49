/*
 * Fetches the active article journey's metadata, posts it, and then chooses what articleTasks
 * shows: the given tasks, or a single completion entry once the journey is finished. If the
 * metadata fetch fails, the given tasks are still posted unchanged.
 */
package com.lorberia.thrive.screens.home

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.model.home.ArticleTaskModel
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.model.journeys.JourneysModel
import com.lorberia.thrive.domain.usecase.journey.GetJourneyByIdUseCase

internal suspend fun HomeViewModel.syncArticleTasks(articlesTask: List<ArticleTaskModel>) {
    // The journey id is the user's active entry at the ARTICLE type, turned into text.
    // requireNotNull throws if user holds no value.
    val getArticleMetadataResult = getJourneyUseCase(
        GetJourneyByIdUseCase.Params(
            requireNotNull(this@syncArticleTasks.user.value).active[JourneyTypeModel.getType("ARTICLE")].toString()
        )
    )
    when(getArticleMetadataResult) {
        is Result.Success<*> -> {
            val articleMetadata = getArticleMetadataResult.data as JourneysModel
            this@syncArticleTasks.journeyMetaData.postValue(articleMetadata)
            val totalDays = articleMetadata.duration
            // Throws IllegalArgumentException when articleJourneyModel has no value or its rank is
            // null.
            val articlesCompletedCount =
                requireNotNull(this@syncArticleTasks.articleJourneyModel.value?.activeJourneySectionRank)
            // The rank must be strictly greater than the duration. With a duration of 7, rank 8
            // shows the completion entry, while rank 7 still shows the tasks.
            if (totalDays < articlesCompletedCount) {
                // A placeholder with id "-1" and COMPLETE state takes the place of the whole
                // article list.
                val taskCompletionBean = ArticleTaskModel(
                    "-1", State.COMPLETE, "All Tasks Done Show Card instead of Articles List",
                    -1L, -1L, "", "", -1L
                )
                val articleJourneys = arrayListOf<ArticleTaskModel>()
                articleJourneys.add(taskCompletionBean)
                this@syncArticleTasks.articleTasks.postValue(articleJourneys)
            } else
                this@syncArticleTasks.articleTasks.postValue(articlesTask)
        }
        is Result.Failure -> {
            val exception = getArticleMetadataResult.exception
            this@syncArticleTasks.articleTasks.postValue(articlesTask)
        }
        else -> {
        }
    }
}
