/*
 * Loads every game item from the repository and converts each entity into a GameItemModel through
 * the shared MoshiConverter instance. The repository's Failure is rewrapped with the same
 * exception and Loading is passed on as loading. Only Success is converted, and a conversion error
 * for any single entity turns the whole result into a failure rather than a partial list.
 */
package com.lorberia.thrive.domain.usecase.game

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.game.GameItemEntity
import com.lorberia.thrive.domain.model.game.GameItemModel
import com.lorberia.thrive.domain.repository.GameItemRepo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class GetGameItemsUseCase @Inject constructor(
    private val gameItemRepo: GameItemRepo,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<List<GameItemModel>, BaseUseCase.Parameters>(coroutineDispatcher) {

    override suspend fun execute(parameters: BaseUseCase.Parameters): Result<List<GameItemModel>> {
        return when (val gameItemEntityResult = gameItemRepo.get()) {
            is Result.Failure -> Result.Failure(gameItemEntityResult.exception)
            is Result.Loading -> Result.loading()
            is Result.Success -> {
                try {
                    // The cast narrows the converter's return value, and a ClassCastException from
                    // it is caught below like any other conversion error.
                    Result.Success(gameItemEntityResult.data.map { entity: GameItemEntity ->
                        MoshiConverter.getInstance()
                            .convertToObj(entity, GameItemModel::class) as GameItemModel
                    })
                } catch (e: Exception) {
                    Result.failed(e)
                }
            }
        }
    }
}
