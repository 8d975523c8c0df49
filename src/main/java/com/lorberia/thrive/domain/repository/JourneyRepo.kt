/*
 * Suspending read contract for journeys and their sections, each outcome wrapped in a Result.
 * Journeys are listed (active, or by type) or fetched singly by ID or as a type's default.
 * Sections are found within a journey either by section ID or by Int rank.
 */
package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.journeys.JourneysEntity
import com.lorberia.thrive.data.entity.journeys.JourneysSectionEntity

interface JourneyRepo: BaseRepo {

    suspend fun getAllActiveJourneys(): Result<List<JourneysEntity>>
    suspend fun getAllJourneysByType(type: String): Result<List<JourneysEntity>>
    suspend fun getJourneyById(id: String): Result<JourneysEntity>

    suspend fun getJourneySectionById(journeyId: String, sectionId: String): Result<JourneysSectionEntity>
    suspend fun getJourneySectionByRank(journeyId: String, rank: Int): Result<JourneysSectionEntity>
    suspend fun getDefaultJourneyByType(type: String): Result<JourneysEntity>
}
