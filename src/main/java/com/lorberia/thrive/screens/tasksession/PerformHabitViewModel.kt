/*
 * Loads a journey's metadata by id through GetJourneyByIdUseCase and publishes the result for the
 * screen. Success posts the JourneysModel to journeyMetadata, Failure posts the exception to
 * errorLiveData from BaseViewModel, and Loading is ignored, so observers see only finished
 * results.
 */
package com.lorberia.thrive.screens.tasksession

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorberia.thrive.ThriveApplication
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.model.journeys.JourneysModel
import com.lorberia.thrive.domain.usecase.journey.GetJourneyByIdUseCase
import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByRankUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

class PerformHabitViewModel @Inject constructor(
    private val getJourneyByIdUseCase: GetJourneyByIdUseCase,
    private val getJourneySectionByRankUseCase: GetJourneySectionByRankUseCase,
) : BaseViewModel() {

    /**
     * Keeps only the latest value and delivers it to each newly registered observer.
     */
    val journeyMetadata: MutableLiveData<JourneysModel> = MutableLiveData()

    fun getJourneyMetaData(journeyId: String) {
        // viewModelScope cancels the request when this ViewModel is cleared.
        // postValue is used because the result may arrive off the main thread.
        viewModelScope.launch {
            when (val result =
                getJourneyByIdUseCase(GetJourneyByIdUseCase.Params(id = journeyId))) {
                is Result.Success -> {
                    // The cast throws ClassCastException if the use case returns data of another
                    // type.
                    journeyMetadata.postValue((result.data as JourneysModel))
                }
                is Result.Failure -> {
                    errorLiveData.postValue(result.exception)
                }
                is Result.Loading -> {
                }
            }
        }
    }
}
