/*
 * Suspending contract for looking up one Content item by reference ID, wrapped in a Result, with
 * the collection name supplied by implementations.
 */
package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.models.content.Content

interface ContentRepo : BaseRepo {

    val COLLECTION: String

    suspend fun getContentByReferenceID(referenceID: String): Result<Content>

}
