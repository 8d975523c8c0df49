/*
 * Contract for loading the list of game item entities, either by suspending for a Result or
 * through an AsyncResult.
 */
package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.game.GameItemEntity

interface GameItemRepo {
    suspend fun get(): Result<List<GameItemEntity>>
    fun getAsync(): AsyncResult<List<GameItemEntity>>
}
