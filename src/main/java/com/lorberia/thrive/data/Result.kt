package com.lorberia.thrive.data

/**
 * Outcome of a data operation: the value, the exception that stopped it, or still loading.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val exception: Exception) : Result<Nothing>()
    object Loading : Result<Nothing>()

    companion object {
        fun <T> success(data: T): Result<T> = Success(data)
        fun <T> failed(exception: Exception): Result<T> = Failure(exception)
        fun <T> loading(): Result<T> = Loading
    }
}
