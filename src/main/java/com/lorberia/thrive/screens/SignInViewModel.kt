/*
 * Loads the signed-in Firebase user's profile and advances their section progress. getUser runs
 * the user use case and publishes the profile to user, or the error to errorLiveData.
 * updateSectionRanks reads that published profile, so a successful getUser must come first; it
 * passes the day count and active journeys to the increment use case and returns its result.
 */
package com.lorberia.thrive.screens

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase
import com.lorberia.thrive.domain.usecase.user.IncrementSectionRankAndIdUseCase
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.store.game.UserGameProgressStore
import com.lorberia.thrive.store.user.ChannelStore
import javax.inject.Inject
import kotlinx.coroutines.launch

class SignInViewModel @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    private val incrementSectionRankAndIdUseCase: IncrementSectionRankAndIdUseCase) : BaseViewModel() {

    /**
     * Written only by getUser on success and exposed read-only through user.
     */
    private val _user = MutableLiveData<UserModel>()
    val user: LiveData<UserModel>
        get() {
            return _user
        }

    /**
     * Created on first use, which is the uid lookup in getUser.
     */
    private val mAuth: FirebaseAuth by lazy {
        FirebaseAuth.getInstance()
    }
    val channelStore: ChannelStore = ChannelStore.getInstance()
    val userGameProgressStore: UserGameProgressStore = UserGameProgressStore.getInstance()

    fun getUser(){
        viewModelScope.launch {
            // Keyed by the current Firebase user's uid; Loading results change nothing.
            val result = getUserUseCase(GetUserUseCase.Params(mAuth.currentUser?.uid.toString()))

            when(result){
                is Result.Failure -> {
                    errorLiveData.value = result.exception
                }
                is Result.Loading -> {}
                is Result.Success -> {
                    _user.value = result.data
                }
            }
        }
    }

    // Params: 1-based day count since the user's start date, active meditation journey, active article journey
    suspend fun updateSectionRanks() : Result<Boolean> {
        // Throws if the profile, its utcOffset or its active map is missing. A days-between value
        // of 0 on the start day becomes day 1. The meditation journey falls back to
        // activePrimaryHabitJourney when the map has no entry for it.
        val result = incrementSectionRankAndIdUseCase(IncrementSectionRankAndIdUseCase.Params(
            Utils.zerothHourDaysBetween(Utils.resetTimeZone(user.value?.startDate, requireNotNull(user.value?.utcOffset)),Utils.getTodaysDate()) + 1,
            user.value?.active?.get(JourneyTypeModel.PrimaryHabitJourney.MEDITATION) ?: user.value?.activePrimaryHabitJourney.toString(),
            user.value?.active!![JourneyTypeModel.ARTICLE()].toString()
        ))

        when(result){
            is Result.Failure -> {
                // Uses postValue because this suspend function may resume off the main thread.
                errorLiveData.postValue(result.exception)
            }
            is Result.Loading -> {}
            is Result.Success -> {
                result.data
            }
        }
        // Returned unchanged in every case, so callers see failures too.
        return result
    }

}
