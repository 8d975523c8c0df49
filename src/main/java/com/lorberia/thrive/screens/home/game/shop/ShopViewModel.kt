/*
 * View model that forwards queue saving, queue and shop fetching, and queue processing directly to
 * the injected ShopService. Its shopItems and userQueueItems lists start empty and are never
 * filled here; callers own their contents.
 */
package com.lorberia.thrive.screens.home.game.shop

import androidx.lifecycle.LifecycleOwner

import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.domain.usecase.ShopService
import com.lorberia.thrive.models.forest.QueueObject
import com.lorberia.thrive.models.forest.ShopItem

import javax.inject.Inject

class ShopViewModel @Inject constructor(private val shopService : ShopService) : BaseViewModel() {
    val shopItems = arrayListOf<ShopItem>()
    val userQueueItems = arrayListOf<QueueObject>()


    fun saveUserQueueObjects(id : String, userQueueItems: List<QueueObject>) =
        shopService.saveUserQueueObjects(id, userQueueItems)

    fun fetchUserQueueObjects(id: String) =
        shopService.getUserQueueObjects(id) as AsyncResult<MutableList<QueueObject>>

    fun fetchShopItems(lifecycleOwner: LifecycleOwner) = shopService.getShopItemsAsync(lifecycleOwner)

    fun processQueueTree(lifecycleOwner: LifecycleOwner, userId: String) = shopService.processQueueTreeAsync(lifecycleOwner, userId)



}
