/*
 * Backs a video content screen: it returns a random loading quote, resolves a storage path to a
 * download URI exposed as LiveData, sends analytics events, and records a task as done.
 * updateFirebase is the entry for recording. It runs only while RewardHelper reports the task
 * incomplete and computes a day offset from the journey start date. It then adds or updates the
 * day's progress entry, and separately records the task on the journey. A successful add or update
 * goes on to update the day completion map. Each write runs in its own GlobalScope coroutine, so
 * the progress write and the journey write are not ordered against each other, and failures from
 * writes and URI lookups are posted to errorLiveData.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.dataOrNull
import com.lorberia.thrive.domain.model.home.BaseTaskModel
import com.lorberia.thrive.domain.model.home.getTaskType
import com.lorberia.thrive.domain.model.user.UserProgressTaskModel
import com.lorberia.thrive.domain.usecase.WorkoutLoadingConfigUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.AddTaskByJourneyIdUseCase
import com.lorberia.thrive.domain.usecase.userprogress.AddTaskUserProgressUseCase
import com.lorberia.thrive.domain.usecase.userprogress.UpdateDayCompletionMapStatusUseCase
import com.lorberia.thrive.domain.usecase.userprogress.UpdateUserDayProgressTaskUseCase
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.RewardHelper
import com.lorberia.thrive.helpers.Utils
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Every network write below goes through one of these injected use cases, and its failure is
 * reported only through errorLiveData.
 */
class ContentExoplayerViewModel @Inject constructor(
        internal val workoutLoadingConfigUseCase: WorkoutLoadingConfigUseCase,
        private val updateDayCompletionMapStatusUseCase: UpdateDayCompletionMapStatusUseCase,
        private val updateUserDayProgressTaskUseCase: UpdateUserDayProgressTaskUseCase,
        private val addTaskUserProgressUseCase: AddTaskUserProgressUseCase,
        private val addTaskByJourneyIdUseCase: AddTaskByJourneyIdUseCase,
): BaseViewModel() {

    /**
     * Holds the resolved download URI; once it has a value, getUri stops fetching and returns this
     * same LiveData for any later path argument.
     */
    private val videoUri: MutableLiveData<Uri> = MutableLiveData()

    fun getLoadingQuote(): String {
        var loadingQuote = ""
        // runBlocking holds the calling thread until the use case returns, so the quote can be
        // handed back as a plain return value.
        runBlocking {
            // The range is inclusive, giving eleven possible indices, 0 through 10.
            val randomIndex = (0..10).random()
            val result = workoutLoadingConfigUseCase.invoke(WorkoutLoadingConfigUseCase.Params(randomIndex))
            // None of the branches does anything; the outcome is read only through dataOrNull
            // below.
            when (result) {
                is Result.Failure -> {}
                is Result.Loading -> {}
                is Result.Success -> {}
            }
            val loadingConfig = result.dataOrNull()
            // If there is no config or no quote, toString on null gives the text "null" rather
            // than an empty string.
            loadingQuote = loadingConfig?.quote.toString()
        }
        return loadingQuote
    }

    fun getUri(uri: String): MutableLiveData<Uri> {
        // The value stays null until a lookup succeeds, so calls made while a lookup is pending
        // each start another one.
        if (videoUri.value == null) {
            fetchVideoUri(uri)
        }
        return videoUri
    }

    private fun fetchVideoUri(uri: String) {
        // The path is appended to a fixed bucket prefix; downloadUrl is an asynchronous Task, so
        // the result arrives in the listeners.
        FirebaseStorage.getInstance().getReferenceFromUrl("gs://media-bucket.example/$uri").downloadUrl
                .addOnSuccessListener {
                    // postValue lets observers receive the URI whichever thread the listener runs
                    // on.
                    videoUri.postValue(it)
                }
                .addOnFailureListener {
                    // Uses the exception's toString when it has no message, so the error property
                    // is never null.
                    trackVideoEvents("WORKOUT_DOWNLOAD_FAILED", it.message ?: it.toString())
                    errorLiveData.postValue(it)
                }
    }

    /**
     * Any exception from analytics is swallowed, so tracking can never interrupt playback code.
     */
    fun trackVideoEvents(event: String) {
        try {
            AnalyticsManager.track(event)
        } catch (ex: Exception) {
            // Analytics errors are ignored
        }
    }

    /**
     * Same swallowing as above, with the error text attached as an Error property.
     */
    private fun trackVideoEvents(eventName: String, errorMessage: String) {
        try {
            val properties: MutableMap<String, Any> = HashMap()
            properties["Error"] = errorMessage
            AnalyticsManager.track(eventName, properties)
        } catch (ex: Exception) {
            // Analytics errors are ignored
        }
    }

    fun updateFirebase() {
        // Once the task is marked complete, every write is skipped, so replays do not record it
        // twice.
        if(!RewardHelper.getTaskStatusComplete()){
            val journeyId = RewardHelper.getJourneyId()
            val journeySectionId = RewardHelper.getJourneySectionId()
            val daysBetween = Utils.zerothHourDaysBetween(RewardHelper.getStartDate(), Utils.getTodaysDate())
            // Adding one makes the offset 1-based: a days-between result of 0 gives offset 1, and
            // 2 gives offset 3.
            val offset = daysBetween.toInt() + 1
            val baseTaskModel = RewardHelper.getTaskMetaData()
            val journeySectionRank = RewardHelper.getJourneySectionRank()

            // Rank 1 goes through the add use case, any other rank through the update use case;
            // both write the field path tasks.<task id>.
            if (baseTaskModel.rank == 1L) {
                addUserDayProgressTask(baseTaskModel, journeyId, journeySectionId, offset, journeySectionRank)
            } else {
                updateUserDayProgressTask(baseTaskModel, journeyId, journeySectionId, offset, journeySectionRank)
            }

            // Record the task on the user's journey
            addTaskToUserJourney(baseTaskModel, journeyId, offset)
        }
    }

    private fun updateDayCompletionMap(offset: Int, journeyId: String, sectionRank: Int){
        val mJourneySectionId = ""
        val mJourneySectionRank = -1
        GlobalScope.launch {
            // With no signed-in user, the uid becomes the text "null".
            val uid = FirebaseAuth.getInstance().currentUser?.uid.toString()
            // Passes the locally fixed section id and section rank of -1 together with the
            // caller's section rank, journey id and offset.
            when (val result = updateDayCompletionMapStatusUseCase(UpdateDayCompletionMapStatusUseCase.Params(
                mJourneySectionId,
                journeyId,
                mJourneySectionRank,
                sectionRank,
                uid,
                offset
            ))){
                is Result.Failure -> {
                    errorLiveData.postValue(result.exception)
                }
                is Result.Loading -> { }
                is Result.Success -> { }
            }
        }

    }

    private fun updateUserDayProgressTask(baseTaskModel: BaseTaskModel, journeyId: String, journeySectionId: String, offset: Int, journeySectionRank: Long) {
        GlobalScope.launch {
            val uid = FirebaseAuth.getInstance().currentUser?.uid.toString()
            when (val result = updateUserDayProgressTaskUseCase(UpdateUserDayProgressTaskUseCase.Params(
                uid, offset, "tasks.${baseTaskModel.id}", createUpdateModel(baseTaskModel, journeyId, journeySectionId, journeySectionRank)
            ))){
                is Result.Failure -> {
                    errorLiveData.postValue(result.exception)
                }
                is Result.Loading -> { }
                is Result.Success -> {
                    val model = result.data
                    // The completion map is updated only after a successful update; the Long rank
                    // is narrowed with toInt.
                    updateDayCompletionMap(offset,journeyId, journeySectionRank.toInt())
                }
            }
        }


    }

    private fun addUserDayProgressTask(baseTaskModel: BaseTaskModel, journeyId: String, journeySectionId: String, offset: Int, journeySectionRank: Long) {
        GlobalScope.launch {
            val uid = FirebaseAuth.getInstance().currentUser?.uid.toString()
            when (val result = addTaskUserProgressUseCase(AddTaskUserProgressUseCase.Params(
                    uid, offset, "tasks.${baseTaskModel.id}", createUpdateModel(baseTaskModel, journeyId, journeySectionId, journeySectionRank)
            ))) {
                is Result.Failure -> {
                    errorLiveData.postValue(result.exception)
                }
                is Result.Loading -> { }
                is Result.Success -> {
                    val model = result.data
                    // Same chaining as the update path: the completion map changes only after the
                    // add succeeds.
                    updateDayCompletionMap(offset, journeyId, journeySectionRank.toInt())
                }
            }
        }
    }

    private fun addTaskToUserJourney(baseTaskModel: BaseTaskModel, journeyId: String, lastCompletedOffset: Int) {
        GlobalScope.launch {
            // Needs a non-null task id; a null id throws inside the coroutine before any write is
            // made.
            val taskId = baseTaskModel.id!!
            val uid = FirebaseAuth.getInstance().currentUser?.uid.toString()
            // The day offset computed in updateFirebase is passed as the last completed offset.
            when (val result = addTaskByJourneyIdUseCase.invoke(AddTaskByJourneyIdUseCase.Params(taskId, journeyId, uid, lastCompletedOffset))) {
                is Result.Failure -> {
                    errorLiveData.postValue(result.exception)
                }
                is Result.Loading -> {
                }
                is Result.Success -> {
                }
            }
        }
    }

    private fun createUpdateModel(baseTaskModel: BaseTaskModel, journeyId: String, journeySectionId: String, journeySectionRank: Long): UserProgressTaskModel {
        // Duration and task rank are narrowed with toInt, while the section rank stays Long.
        val obj = UserProgressTaskModel(
            journeyId,
            journeySectionId,
            baseTaskModel.durationMin.toInt(),
            baseTaskModel.rank.toInt(),
            baseTaskModel.title,
            baseTaskModel.getTaskType(),
            journeySectionRank
        )
        // The id is not a constructor argument, so it is copied in after construction.
        obj.id = baseTaskModel.id
        return obj
    }
}
