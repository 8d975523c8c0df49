/*
 * Creates a new user from the signed-in Firebase account, the device's time zone and a chosen
 * name. It then runs the setup use case and returns the resulting UserModel. Because of
 * runBlocking, the calling thread waits until the use case returns. A failure is rethrown to the
 * caller. A result without data also throws, so the method either returns a model or throws.
 */
package com.lorberia.thrive.screens

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.dataOrNull
import com.lorberia.thrive.data.entity.user.UserEntity
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.domain.usecase.user.SetupNewUserUseCase
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.store.game.UserGameProgressStore
import com.lorberia.thrive.store.user.ChannelStore
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class CreateAccountViewModel @Inject constructor(val setupNewUserUseCase: SetupNewUserUseCase) : BaseViewModel() {
    val userGameProgressStore: UserGameProgressStore by lazy { UserGameProgressStore.getInstance() }
    val channelStore: ChannelStore by lazy { ChannelStore.getInstance() }

    val mAuth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }
    fun setupNewUser(name: String, callback: (UserEntity) -> Unit): UserModel {
        return runBlocking {
            // The random UUID becomes the new user's id.
            val uuid = UUID.randomUUID().toString()
            val user = UserEntity(
                uid = mAuth.currentUser?.uid ?: "",
                email = mAuth.currentUser?.email ?: "",
                photoUrl = mAuth.currentUser?.photoUrl?.toString() ?: "",
                utcOffset = (TimeZone.getDefault().getOffset(Date().time) / 1000 / 60).toLong(),
                userZoneId = Utils.getUserZoneId(),
                createdAtMs = System.currentTimeMillis(),
                startDate = Timestamp(Utils.getTodaysDate()),
                name = name,
                id = uuid
            )

            Timber.d(user.uid)
            val result = setupNewUserUseCase(SetupNewUserUseCase.Params(user) {
                callback.invoke(user)
            })
            // The value of this when is discarded. It matters only because the Failure branch
            // throws and ends the block.
            when (result) {
                is Result.Failure -> throw result.exception
                is Result.Loading -> Unit
                is Result.Success -> result.data
            }
            // A Loading result, or any result for which dataOrNull gives null, makes
            // requireNotNull throw IllegalArgumentException.
            return@runBlocking requireNotNull(result.dataOrNull())
        }
    }
}
