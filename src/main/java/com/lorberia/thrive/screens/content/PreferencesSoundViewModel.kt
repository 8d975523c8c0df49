/*
 * Injectable view model whose only state is a LiveData holding a String-to-Boolean map, which
 * starts as an empty HashMap.
 */
package com.lorberia.thrive.screens.content

import androidx.lifecycle.MutableLiveData
import com.lorberia.thrive.common.BaseViewModel
import javax.inject.Inject

class PreferencesSoundViewModel @Inject constructor(
) : BaseViewModel() {

    val downloadMap: MutableLiveData<HashMap<String, Boolean>> = MutableLiveData(HashMap<String, Boolean>())

}
