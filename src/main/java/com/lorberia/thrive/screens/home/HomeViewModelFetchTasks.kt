/*
 * Loads the meditation tasks for a selected day offset through the GetMeditationTaskWithState use
 * case and posts them to the meditationTask LiveData. Failures are routed by exception type: an
 * invalid-request error calls the journey-completion handler, a cancellation is ignored, and any
 * other error calls onError.
 */
package com.lorberia.thrive.screens.home

import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.model.home.MeditationTaskModel
import com.lorberia.thrive.domain.usecase.home.GetMeditationTaskWithState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

internal suspend fun HomeViewModel.fetchTasks(
    selectedOffset: Int,
    todayOffset: Int,
    onError: () -> Unit
) {
    // A dispatcher holds no Job, so this cancels nothing: getTask cancels a still-running fetch's
    // job, so its late result cannot overwrite this one.
    if(getMeditationTaskWithState.coroutineDispatcher.isActive) {
        getMeditationTaskWithState.coroutineDispatcher.cancel()
    }
    // Both offsets are passed one higher, as Long; for example, selectedOffset 0 and todayOffset 2
    // become 1L and 3L.
    val params = GetMeditationTaskWithState.Params(
        this.uid,
        (selectedOffset + 1L),
        (todayOffset + 1L)
    )
    return when (val meditationResults = getMeditationTaskWithState(params)) {
        is Result.Failure -> {
            val exception = meditationResults.exception
            when (exception) {
                is AtomException.InvalidReqException -> {
                    onJourneyCompletionHandler()
                }
                is CancellationException -> {
                    //Nothing as exception was generated deliberately
                }
                else ->
                    onError()
            }
        }
        is Result.Success<*> -> {
            val meditations = meditationResults.data as List<MeditationTaskModel>
            // isToday changes only on success, and it compares the raw offsets rather than the
            // shifted ones.
            this.isToday = todayOffset == selectedOffset
            this.meditationTask.postValue(meditations)

        }
        else -> {
        }
    }
}
