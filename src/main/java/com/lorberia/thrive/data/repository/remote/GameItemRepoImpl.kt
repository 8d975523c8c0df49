/*
 * Exposes GameItemEntity records from the "objects" collection through GameItemRepo, delegating
 * all fetching to FirebaseBaseRepository helpers and a parser bound to GameItemEntity.
 */
package com.lorberia.thrive.data.repository.remote

import com.lorberia.thrive.data.entity.game.GameItemEntity
import com.lorberia.thrive.data.repository.FirebaseBaseRepository
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.domain.repository.GameItemRepo
import javax.inject.Inject

class GameItemRepoImpl @Inject constructor() : GameItemRepo,
  FirebaseBaseRepository<GameItemEntity> {
  override val firebaseResponseParser by lazy { FirebaseResponseParser(
      GameItemEntity::class.java
    ) }

  override val collectionRef get() = "objects"

  override suspend fun get() = firebaseGetAll()

  /**
   * Non-suspending counterpart of get; its return type comes from firebaseGetAllAsync.
   */
  override fun getAsync() = firebaseGetAllAsync()
}
