/*
 * Holds one asynchronous result. A producer calls onSuccess or onError, and consumers register one
 * listener of each kind, chaining the calls as the repository does.
 */
package com.lorberia.thrive.engine.common

class Task<TResult> {

    private var data: TResult? = null
    private var mSuccessListener: OnSuccessListener<TResult>? = null
    private var mFailureListener: OnFailureListener<Exception>? = null

    fun addOnSuccessListener(listener: OnSuccessListener<TResult>): Task<TResult> {
        // Replaces any earlier listener, because only one is kept.
        mSuccessListener = listener

        // Deliver an already available result right away
        data?.let { mSuccessListener?.onSuccess(it) }

        return this
    }

    fun addOnFailureListener(listener: OnFailureListener<Exception>): Task<TResult> {
        mFailureListener = listener

        return this
    }

    fun onSuccess(data: TResult) {
        // Stored so that a success listener added afterwards still receives the result.
        this.data = data

        mSuccessListener?.onSuccess(data)
    }

    fun onError(exception: Exception) {
        // Nothing is stored here, so only a failure listener that is already set sees the
        // exception.
        mFailureListener?.onFailure(exception)
    }

}
