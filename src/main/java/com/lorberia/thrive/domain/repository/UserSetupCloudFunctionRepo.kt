package com.lorberia.thrive.domain.repository

import androidx.lifecycle.MutableLiveData
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserEntity

interface UserSetupCloudFunctionRepo {

    /**
     * Returns nothing, and the outcome is observed through the LiveData from
     * userCreationStatus.
     */
    fun setupNewUser(user: UserEntity)
    val userCreationStatus: MutableLiveData<Result<Unit>>

    /**
     * The outcome arrives through userMigrationStatus, and every argument is passed as a
     * string.
     */
    fun migrateUser(userCourseID: String, activeRankOffset: String, rank: String, offset: String)
    val userMigrationStatus: MutableLiveData<Result<Long>>

}
