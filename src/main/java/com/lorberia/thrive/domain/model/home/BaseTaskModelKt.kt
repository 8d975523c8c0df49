/*
 * Gives a task a kind name and copies its shared fields into an article, meditation or fitness
 * model. The JvmName sets the Java class name for these top-level functions.
 */
@file:JvmName("BaseTaskModelKt")

package com.lorberia.thrive.domain.model.home

/**
 * Any task that is neither an article nor a fitness task, including a plain BaseTaskModel, is
 * reported as "MEDITATION".
 */
fun BaseTaskModel.getTaskType(): String {
    return when {
        this is ArticleTaskModel -> {
            "ARTICLE"
        }
        this is FitnessTaskModel -> {
            "FITNESS"
        }
        else -> "MEDITATION"
    }
}

/**
 * State is not passed, so the article gets the LOCKED default, while the other two conversions set
 * CURRENT.
 */
fun BaseTaskModel.toArticleTaskModel(): ArticleTaskModel {
    return ArticleTaskModel(
        id = id,
        title = title,
        durationMin = durationMin,
        rank = rank,
        journeyId = journeyId,
        journeySectionId = journeySectionId,
        journeySectionRank = journeySectionRank
    )
}

/**
 * No conversion checks the source's kind, so any task can be copied into any subclass.
 */
fun BaseTaskModel.toMeditationTaskModel(): MeditationTaskModel {
    return MeditationTaskModel(
        id = id,
        title = title,
        durationMin = durationMin,
        rank = rank,
        state = State.CURRENT,
        journeyId = journeyId,
        journeySectionId = journeySectionId,
        journeySectionRank = journeySectionRank
    )
}

fun BaseTaskModel.toFitnessTaskModel(): FitnessTaskModel {
    return FitnessTaskModel(
        id = id,
        title = title,
        durationMin = durationMin,
        rank = rank,
        state = State.CURRENT,
        journeyId = journeyId,
        journeySectionId = journeySectionId,
        journeySectionRank = journeySectionRank
    )
}
