/*
 * Reads the signed-in user's reward records from Firestore, filtered by reward attributes and by
 * the day they were given. Each method chains equality filters on firebaseCollection, awaits the
 * query and parses the snapshot into UserRewardEntity objects. The result is wrapped in Result,
 * and any exception is logged and returned as a failure instead of being thrown.
 */
package com.lorberia.thrive.data.repository.remote

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserRewardEntity
import com.lorberia.thrive.data.repository.FirebaseBaseRepository
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.domain.repository.UserRewardRepo
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.game.RewardEventType
import com.lorberia.thrive.models.game.RewardReferenceType
import com.lorberia.thrive.models.game.RewardType
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

class UserRewardRepoImpl @Inject constructor() : UserRewardRepo,
    FirebaseBaseRepository<UserRewardEntity> {

    /**
     * Name of the Firestore collection handed to FirebaseBaseRepository.
     */
    override val collectionRef: String = "userRewards"
    /**
     * Lazy, so the parser is built only on first access.
     */
    override val firebaseResponseParser: FirebaseResponseParser<UserRewardEntity> by lazy {
        FirebaseResponseParser(UserRewardEntity::class.java)
    }

    override suspend fun getRewardByReferenceIDDateType(
        referenceID: String,
        referenceType: RewardReferenceType,
        eventType: RewardEventType,
        date: Date
    ): Result<List<UserRewardEntity>> {
        try {
            // rewardedOn is matched by equality, so a stored value is found only if it equals
            // exactly the Timestamp built from Utils.getStartOfDay(date). limit(1) makes the
            // returned list hold at most one reward.
            val querySnapshot = firebaseCollection
                .whereEqualTo("referenceID", referenceID)
                .whereEqualTo("uid", FirebaseAuth.getInstance().uid)
                .whereEqualTo("rewardReferenceType", referenceType)
                .whereEqualTo("rewardEventType", eventType)
                .whereEqualTo("rewardedOn", Timestamp(Utils.getStartOfDay(date)))
                .limit(1)
                .get().await()

            return Result.success(
                FirebaseResponseParserDeprecated.parseResponse(
                    querySnapshot,
                    UserRewardEntity::class.java
                ) as List<UserRewardEntity>
            )
        } catch (e: Exception) {
            // Query, await and parsing errors all end here.
            Timber.e(e, "Result Failure Catch")
            return Result.failed(e)
        }

    }


    override suspend fun getRewardsByDateType(
        date: Date,
        rewardType: RewardType
    ): Result<List<UserRewardEntity>> {
        try {
            // Has no limit, so it returns every reward of the given type on that day.
            val querySnapshot = firebaseCollection
                .whereEqualTo("uid", FirebaseAuth.getInstance().uid)
                .whereEqualTo("rewardedOn", Timestamp(Utils.getStartOfDay(date)))
                .whereEqualTo("uid", FirebaseAuth.getInstance().uid)
                .whereEqualTo("rewardType", rewardType)
                .get().await()

            return Result.success(
                FirebaseResponseParserDeprecated.parseResponse(
                    querySnapshot,
                    UserRewardEntity::class.java
                ) as List<UserRewardEntity>
            )
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            return Result.failed(e)
        }

    }


}
