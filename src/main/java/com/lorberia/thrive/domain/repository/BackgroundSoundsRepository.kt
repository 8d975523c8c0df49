/*
 * Declares the data operations for background sound entries: listing them all, looking one up by a
 * possibly null id, and creating, updating and deleting one, each returned wrapped in AsyncResult.
 */
package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.models.preferences.BackgroundSounds

interface BackgroundSoundsRepository {
    fun get(): AsyncResult<List<BackgroundSounds>>
    fun getById(id: Int?): AsyncResult<BackgroundSounds>
    fun create(entity: BackgroundSounds): AsyncResult<BackgroundSounds>
    fun update(entity: BackgroundSounds): AsyncResult<BackgroundSounds>
    fun delete(entity: BackgroundSounds): AsyncResult<BackgroundSounds>
}
