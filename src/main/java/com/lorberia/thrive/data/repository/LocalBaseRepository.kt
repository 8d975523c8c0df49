/*
 * Caches one entity of type M as JSON under a per-implementation key in shared preferences, and
 * loads lists of M from raw app resources. Implementers supply only the entity class and key,
 * while the preference store, context and converter come from singletons through default getters.
 * Cache reads and writes turn any exception into a failed Result, while resource reads have no
 * catch and let exceptions reach the caller.
 */
package com.lorberia.thrive.data.repository

import com.squareup.moshi.Types
import com.lorberia.thrive.ThriveApplication
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.store.SharedPrefManager
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.ParameterizedType
import timber.log.Timber

interface LocalBaseRepository<M : BaseEntity> {

    val baseEntityClass: Class<M>

    /**
     * Builds the List<M> type so the converter can parse a JSON array of M.
     */
    val collectionType: ParameterizedType
        get() = Types.newParameterizedType(List::class.java, baseEntityClass)

    val sharedPrefKey: String

    val appContext
        get() = sharedPrefManager.context

    val sharedPrefManager: SharedPrefManager
        get() = SharedPrefManager.getInstance()

    val moshiConverter
        get() = MoshiConverter.getInstance()

    suspend fun getFromLocal(): Result<M> = try {
        // With caching disabled, reading fails with StaleDataFound even when a value is stored.
        if (ThriveApplication.DISABLE_CACHING)
            throw AtomException.StaleDataFound("")

        // A missing key ends in a NoDocumentFound failure rather than a null success.
        val localCache = sharedPrefManager.getStringOrNull(sharedPrefKey) ?: throw AtomException.NoDocumentFound("NO CACHED USER")

        Result.success(moshiConverter.convertFromJson(localCache, baseEntityClass.kotlin))
    } catch (e: Exception) {
        Timber.e(e, "Result Failure Catch")
        Result.failed(e)
    }

    suspend fun setInLocal(newValue: M?) = try {
        // Null removes the key instead of storing JSON, so a later getFromLocal fails with
        // NoDocumentFound.
        if (newValue == null) {
            sharedPrefManager.remove(sharedPrefKey)
        } else {
            sharedPrefManager.setString(
                sharedPrefKey,
                moshiConverter.convertToJson(newValue, baseEntityClass.kotlin)
            )
        }
        Result.success(Unit)
    } catch (e: Exception) {
        Timber.e(e, "Result Failure Catch")
        Result.failed(e)
    }

    @Throws(IOException::class)
    fun getResData(resourceId: Int): M? {
        val inputStream = appContext.resources.openRawResource(resourceId)
        val reader = BufferedReader(InputStreamReader(inputStream))
        // use closes the reader, and with it the resource stream, after reading.
        val json_string: String = reader.use { it.readText() }
        val content: List<M> =
            moshiConverter.convertFromJson(json_string, collectionType)
        // Only the first element is kept, and an empty array gives null.
        return content.firstOrNull()
    }

    fun getAllResData(resourceId: Int): List<M> {
        val inputStream = appContext.resources.openRawResource(resourceId)
        val reader = BufferedReader(InputStreamReader(inputStream))
        val json_string: String = reader.use { it.readText() }
        return moshiConverter.convertFromJson(json_string, collectionType)
    }
}
