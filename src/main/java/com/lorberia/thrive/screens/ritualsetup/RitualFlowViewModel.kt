/*
 * Holds no state or logic; supplies the edit flow activity's injected view model type.
 */
package com.lorberia.thrive.screens.ritualsetup

import com.lorberia.thrive.common.BaseViewModel
import javax.inject.Inject

class RitualFlowViewModel @Inject constructor(): BaseViewModel() {

}
