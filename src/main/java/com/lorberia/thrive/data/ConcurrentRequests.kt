/*
 * Runs a list of AsyncResult requests concurrently on the application scope and reports through
 * one LiveData whether every request succeeded. Each request becomes a suspending call that
 * resumes with true on its first success and false on its first failure. process launches these
 * calls, awaits them all and posts the combined flag.
 */
package com.lorberia.thrive.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.lorberia.thrive.ThriveApplication
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ConcurrentRequests() {

    private val complete = MutableLiveData<Boolean>()
    private val requests = arrayListOf<AsyncResult<Any>>()

    /**
     * Listeners are bound to owner, so if owner is destroyed before the request answers, the
     * observers are removed and this call never resumes.
     */
    suspend fun processRequest(owner: LifecycleOwner, request: AsyncResult<Any>) =
        suspendCoroutine { cont ->
            var resumed = false
            request.addOnSuccessListener(owner) {
                if (!resumed) { resumed = true; cont.resume(true) }
            }.addOnFailureListener(owner) {
                if (!resumed) { resumed = true; cont.resume(false) }
            }
        }

    /**_______________________________________________________________________________
     Parallel initializer method to pass in methods that return Any unit,
     and this will ensure all items processed before marking complete.
    _______________________________________________________________________________*/
    fun process(owner: LifecycleOwner): MutableLiveData<Boolean> {
        // With nothing to await, completion is posted as true at once.
        if (requests.isEmpty()) {
            complete.postValue(true)
            return complete
        }

        val futures: MutableList<Deferred<Boolean>> = ArrayList(requests.size)

        ThriveApplication.appScope.launch {
            requests.forEach {
                futures.add(async {
                    processRequest(owner, it)
                })
            }

            // Seeds with the first result, then awaits every deferred, the first one included, and
            // ANDs them, so results true, false, true give false.
            var success = futures[0].await()
            futures.forEach { success = it.await() && success }
            complete.postValue(success)
        }

        return complete
    }

    fun <T> addRequest(result: AsyncResult<T>): ConcurrentRequests {
        return this
    }
}
