/*
 * Groups a journey section's ids and rank with its meditation tasks and a list of states.
 */
package com.lorberia.thrive.domain.model.home

data class TaskStatus(
    val journeyId: String,
    val journeysSectionId: String,
    val journeySectionRank: Int,
    val listMeditationTaskModel: List<MeditationTaskModel>,
    val status: List<State>,
)
