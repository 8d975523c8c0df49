/*
 * Loads parsed data for a raw resource id through an injected ResourceProvider, using the Type
 * each subclass returns from getType. resourceProvider must be injected before getData or
 * getAllData runs, or the lateinit access throws.
 */
package com.lorberia.thrive.data.repository.local

import com.lorberia.thrive.common.utils.ResourceProvider
import java.lang.reflect.Type
import javax.inject.Inject

abstract class LocalBaseResRepository<T> {
    // inject resource provider
    @Inject
    lateinit var resourceProvider: ResourceProvider

    fun getData(resourceId: Int): T {
        return resourceProvider.getData(resourceId, getType())
    }

    fun getAllData(resourceId: Int): List<T> {
        return resourceProvider.getAllData(resourceId, getType())
    }

    abstract fun getType(): Type
}
