/*
 * Suspending contract for a user's own journey records, each call reporting through a Result. A
 * record is found by journey ID plus user ID, or by its own ID. Records can be created, replaced
 * whole, updated with a field map, or given a completed task. Field names are supplied by
 * implementations.
 */
package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.journeys.UserJourneyEntity

interface UserJourneysRepo : BaseRepo {

    suspend fun getUserJourneyByJourneyId(journeyId: String, uid: String): Result<UserJourneyEntity>
    suspend fun getJourneyById(id: String): Result<UserJourneyEntity>
    suspend fun updateJourney(userJourney: UserJourneyEntity): Result<Unit>
    /**
     * Unlike updateJourney, this takes a partial map of field names to values rather than a whole
     * entity. It locates the record by journey ID and user ID.
     */
    suspend fun updateJourneyWithMap(journeyId: String, uid: String, updates: Map<String, Any>): Result<Unit>
    suspend fun addJourneyTask(journeyId: String, task: String, uid: String, lastCompletedOnOffset: Int) : Result<Unit>
    suspend fun createUserJourney(userJourney: UserJourneyEntity): Result<Unit>

    /**
     * Field name strings are abstract properties, so each implementation supplies its own values.
     */
    val FIELD_ID: String
    val FIELD_USERID: String
    val FIELD_JOURNEYID: String
    val FIELD_ACTIVEJOURNEYSECTIONID: String
    val FIELD_ACTIVEJOURNEYLASTCOMPLETEDONOFFSET: String
    val FIELD_ACTIVEJOURNEYLASTVISITED: String
    val FIELD_TASKSCOMPLETED: String
    val FIELD_RANK: String

}
