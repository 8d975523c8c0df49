/*
 * Decides where the splash screen goes next and keeps the signed-in user's data current. It loads
 * the user through GetUserUseCase and exposes the user and the chosen next screen as LiveData.
 * Use-case failures go into errorLiveData from BaseViewModel. Time zone sync compares the ritual
 * setting's stored zone id and minute offset with the device's values, and only when they differ
 * does it update the reminder and then re-read the setting. updateSectionRanks reads the loaded
 * user, so it must run after user holds a value with utcOffset set.
 */
package com.lorberia.thrive.screens

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.lorberia.thrive.ThriveApplication
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.dataOrNull
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase
import com.lorberia.thrive.domain.usecase.user.IncrementSectionRankAndIdUseCase
import com.lorberia.thrive.domain.usecase.user.UpdateUserUseCase
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.models.ritual.RitualSetting
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.ritualsetup.RitualFlowActivity
import com.lorberia.thrive.screens.signin.SignInActivity
import com.lorberia.thrive.store.game.UserGameProgressStore
import com.lorberia.thrive.store.ritual.ReminderStore
import com.lorberia.thrive.store.user.ChannelStore
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.launch

class SplashScreenViewModel @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val incrementSectionRankAndIdUseCase: IncrementSectionRankAndIdUseCase,
) : BaseViewModel() {

    /**
     * The FirebaseAuth instance is fetched on first use, not when the view model is built.
     */
    private val mAuth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }

    var ritualSetting: RitualSetting? = null
    val channelStore: ChannelStore = ChannelStore.getInstance()
    val userGameProgressStore: UserGameProgressStore = UserGameProgressStore.getInstance()
    var userGameProgress: UserGameProgress? = null
    val reminderStore: ReminderStore = ReminderStore.getInstance()

    private val _nextActivity: MutableLiveData<Class<*>> = MutableLiveData()
    val nextActivity: LiveData<Class<*>> get() = _nextActivity

    private val _rankUpdated: MutableLiveData<Boolean> = MutableLiveData()
    val rankUpdated: LiveData<Boolean> get() = _rankUpdated

    private val _user: MutableLiveData<UserModel> = MutableLiveData()
    val user: LiveData<UserModel> get() = _user

    /**
     * ritualSetting is read on every access, so the answer depends on whether a setting has been
     * loaded or assigned by then.
     */
    val nextActivityDefault: Class<*>
        get() = if (ritualSetting == null) RitualFlowActivity::class.java else HomeActivity::class.java

    fun setNextActivity(activity: Class<*>) {
        _nextActivity.value = activity
    }

    fun fetchUser() {
        viewModelScope.launch {
            // With no signed-in user, the safe call yields null, and toString() turns that into
            // the text "null", which is passed as the id.
            val params = GetUserUseCase.Params(mAuth.currentUser?.uid.toString())
            when (val result = getUserUseCase.invoke(params)) {
                is Result.Failure -> {
                    val exception = result.exception
                    errorLiveData.value = exception
                    // Every failure reaches errorLiveData, but only a missing-document failure
                    // also sets user to null; other failures leave the previous user value in
                    // place.
                    if (exception is AtomException.NoDocumentFound) {
                        _user.value = null
                    }
                }
                is Result.Success -> {
                    _user.value = result.data
                }
                else -> Unit
            }
        }
    }

    fun updateUser(userModel: UserModel, success: () -> Unit) {
        viewModelScope.launch {
            val params = UpdateUserUseCase.Params(userModel)
            when (val result = updateUserUseCase.invoke(params)) {
                is Result.Failure -> {
                    errorLiveData.value = result.exception
                }
                is Result.Success -> {
                    // Only the zone id and UTC offset are copied into the held user object in
                    // place, so observers get no new emission. The callback runs only after a
                    // successful update.
                    user.value?.userZoneId = userModel.userZoneId
                    user.value?.utcOffset = userModel.utcOffset
                    success.invoke()
                }
                else -> Unit
            }
        }
    }

    fun setUserGameProgressInSharedPref() {
        // Writes whatever userGameProgress holds at call time, null included.
        mPreferenceUtils.setUserGameProgress(userGameProgress)
    }

    fun updateUserTimeZone(ritualSetting: RitualSetting) {
        val settingCurrentUserZoneId = ritualSetting.userZoneId
        val latestUserZoneId = Utils.getUserZoneId()
        val settingCurrentMinuteOffsetUTC = ritualSetting.minuteOffsetUTC
        // The device offset comes from TimeZone.getDefault in milliseconds and is converted to
        // minutes. For example, UTC+5:30 gives 19,800,000 / 1000 / 60 = 330, which
        // Utils.calculateMinuteOffsetUTC then combines with the setting.
        val latestMinuteOffsetUTC = Utils.calculateMinuteOffsetUTC(
            ritualSetting,
            (TimeZone.getDefault().getOffset(Date().time) / 1000 / 60).toLong()
        )
        if (isTimeZoneUpdateRequired(
                settingCurrentUserZoneId,
                latestUserZoneId,
                settingCurrentMinuteOffsetUTC,
                latestMinuteOffsetUTC
            )
        ) {
            // The passed setting is mutated before the reminder update. After the reminder store
            // calls back, the ritualSetting field is replaced by the store's copy.
            ritualSetting.userZoneId = latestUserZoneId
            ritualSetting.minuteOffsetUTC = latestMinuteOffsetUTC
            reminderStore.updateReminder(ritualSetting) {
                updateRitualSettings()
            }
        }
    }

    fun isTimeZoneUpdateRequired(
        settingCurrentUserZoneId: String?,
        latestUserZoneId: String?,
        settingCurrentMinuteOffsetUTC: Long?,
        latestMinuteOffsetUTC: Long?,
    ): Boolean {
        // Returns true if either value differs. For example, the same zone id with offsets 60 and
        // 120 still needs an update, while two nulls compare equal.
        return (latestUserZoneId != settingCurrentUserZoneId) || (latestMinuteOffsetUTC != settingCurrentMinuteOffsetUTC)
    }

    private fun updateRitualSettings() {
        ritualSetting = reminderStore.getRitualSetting()
    }

    fun updateSectionRanks() {
        ThriveApplication.appScope.launch {
            // Days since the user's start date
            val startDate: Date? = user.value?.startDate

            // Throws inside the launched coroutine when the user or its utcOffset is missing, and
            // that exception does not reach errorLiveData.
            val utcOffset = user.value?.utcOffset ?: throw IllegalArgumentException("Required value was null.")

            // The start date is shifted by utcOffset before counting days to today. The use case
            // receives day + 1, so a difference of 0 days is sent as 1.
            val day = Utils.zerothHourDaysBetween(
                Utils.resetTimeZone(startDate, utcOffset), Utils.getTodaysDate()
            )

            // Get Section Ids
            val mindulSectionId = (user.value?.active?.get(JourneyTypeModel.PrimaryHabitJourney.MEDITATION)
                ?: user.value?.activePrimaryHabitJourney).toString()
            // The !! throws if the active map is null. A missing ARTICLE entry, like a missing
            // meditation id above, becomes the text "null".
            val focusedSectionId = user.value?.active!![JourneyTypeModel.ARTICLE()].toString()

            val params = IncrementSectionRankAndIdUseCase.Params(day + 1, mindulSectionId, focusedSectionId)
            when (val result = incrementSectionRankAndIdUseCase.invoke(params)) {
                is Result.Failure -> {
                    // postValue is used here because it can be called from any thread.
                    errorLiveData.postValue(result.exception)
                }
                is Result.Success -> {
                    // The cast throws if the use case returns data that is not a Boolean.
                    _rankUpdated.postValue(result.data as Boolean)
                }
                else -> Unit
            }
        }
    }

    fun checkUserCreationAndProgress(ifUserNotAvail: () -> Unit) {
        viewModelScope.launch {
            // fetchUser launches its own coroutine, so its result arrives later through user.
            // Without a current user, a lookup with mAuth.uid is tried; only when it returns no
            // data does the callback run and the sign-in screen get chosen.
            if (mAuth.currentUser != null) {
                fetchUser()
            } else {
                val params = GetUserUseCase.Params(mAuth.uid.toString())
                getUserUseCase.invoke(params).dataOrNull()?.let {
                    fetchUser()
                } ?: run {
                    ifUserNotAvail()
                    setNextActivity(SignInActivity::class.java)
                }
            }
        }
    }
}
