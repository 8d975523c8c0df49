/*
 * Carries an asynchronous result or error to listeners through two separate LiveData holders, one
 * for success values and one for AtomException errors. Producers call postValue or a postError
 * overload from any thread, and listeners register through the chainable add methods, either bound
 * to a LifecycleOwner or observed forever. Success and failure channels are independent, so a
 * listener pair may receive both.
 */
package com.lorberia.thrive.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

@Deprecated("Prefer FlowResult")
class AsyncResult<T> {
    private val resultLiveData = MutableLiveData<T>()
    private val errorLiveData = MutableLiveData<AtomException>()

    fun addOnSuccessListener(owner: LifecycleOwner, listener: Observer<T>): AsyncResult<T> {
        resultLiveData.observe(owner, listener)
        return this
    }

    fun addOnFailureListener(
        owner: LifecycleOwner,
        listener: Observer<AtomException>
    ): AsyncResult<T> {
        errorLiveData.observe(owner, listener)
        return this
    }

    /**
     * observeForever keeps the listener registered regardless of any lifecycle until it is removed
     * from the LiveData.
     */
    fun addOnSuccessListener(listener: Observer<T>): AsyncResult<T> {
        resultLiveData.observeForever(listener)
        return this
    }

    fun addOnFailureListener(listener: Observer<AtomException>): AsyncResult<T> {
        errorLiveData.observeForever(listener)
        return this
    }

    fun postValue(data: T) {
        resultLiveData.postValue(data)
    }

    /**
     * postValue hands the value to the main thread later, so a value posted just before may not be
     * visible here yet.
     */
    fun getResultValue(): T? {
        return resultLiveData.value
    }

    fun getError(): AtomException? {
        return errorLiveData.value
    }

    fun postError(exception: Exception) {
        postError(exception.message)
    }

    fun postError(atomException: AtomException) {
        errorLiveData.postValue(atomException)
    }

    /**
     * A null message is replaced by the text "Unknown" inside the UnknownException.
     */
    fun postError(message: String?) {
        errorLiveData.postValue(AtomException.UnknownException(message ?: "Unknown"))
    }

    fun getValue(): T? {
        return resultLiveData.value
    }
}
