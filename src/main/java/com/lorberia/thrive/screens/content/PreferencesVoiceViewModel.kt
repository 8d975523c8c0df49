/*
 * Injectable view model with no members beyond what BaseViewModel supplies.
 */
package com.lorberia.thrive.screens.content

import com.lorberia.thrive.common.BaseViewModel
import javax.inject.Inject

class PreferencesVoiceViewModel @Inject constructor(
) : BaseViewModel() {
}
