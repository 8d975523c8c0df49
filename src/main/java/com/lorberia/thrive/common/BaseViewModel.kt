/*
 * Base view model holding injected preference and resource helpers, plus errorLiveData through
 * which subclasses publish exceptions to observers.
 */
package com.lorberia.thrive.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorberia.thrive.common.utils.ResourceProvider
import com.lorberia.thrive.store.SharedPrefManager

import javax.inject.Inject

open class BaseViewModel @Inject constructor() : ViewModel() {

    @Inject
    lateinit var mPreferenceUtils: SharedPrefManager

    @Inject
    lateinit var mResourceProvider: ResourceProvider

    val errorLiveData = MutableLiveData<Exception>()

}
