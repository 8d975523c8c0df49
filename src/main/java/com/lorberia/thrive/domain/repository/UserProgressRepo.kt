/*
 * Suspending contract for user progress: one metadata record per user plus per-day progress
 * documents addressed by a numeric offset. Metadata is read or created. Day documents are read by
 * offset or created. They can also have their task lists cleared, receive a task at a field path,
 * and have a completion status recorded in a map.
 */
package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserProgressEntity
import com.lorberia.thrive.data.entity.user.UserProgressMetaDataEntity
import com.lorberia.thrive.data.entity.user.UserProgressTaskEntity

interface UserProgressRepo : BaseRepo {

    suspend fun getUserProgressMetaData(uid: String) : Result<UserProgressMetaDataEntity>
    suspend fun createUserProgress(userProgressMetaDataEntity: UserProgressMetaDataEntity) : Result<UserProgressMetaDataEntity>
    /**
     * The offset is a Long here but an Int in the update methods.
     */
    suspend fun getUserDayProgressSectionByOffset(uid: String, offset: Long) : Result<UserProgressEntity>
    /**
     * Records a string status for the given day offset, returning Result<Unit> rather than the
     * stored data.
     */
    suspend fun updateDayCompletionMap(uid: String, offset: Int, status: String) : Result<Unit>
    /**
     * Addressed by id, dayProgressId and journeyType instead of by uid and offset like the other
     * day methods.
     */
    suspend fun clearUserDayProgressTaskList(id: String, dayProgressId: String, journeyType: String) : Result<Unit>
    /**
     * Writes the task at fieldPath within the day document for that offset and returns the task in
     * a Result.
     */
    suspend fun updateUserDayProgress(uid: String, offset: Int, fieldPath: String, task: UserProgressTaskEntity) : Result<UserProgressTaskEntity>
    /**
     * Creates a day progress document for the user and returns the stored entity in a Result.
     */
    suspend fun createOffsetDocument(uid: String, userProgressEntity: UserProgressEntity) : Result<UserProgressEntity>
}
