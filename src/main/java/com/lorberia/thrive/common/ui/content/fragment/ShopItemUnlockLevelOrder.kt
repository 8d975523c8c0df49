/*
 * Compares shop items by unlockLevel, in ascending order.
 */
package com.lorberia.thrive.common.ui.content.fragment

import com.lorberia.thrive.models.forest.ShopItem

object ShopItemUnlockLevelOrder : Function2<ShopItem, ShopItem, Int> {

    override fun invoke(v1: ShopItem, v2: ShopItem): Int {
        // Throws NullPointerException when either unlockLevel is null.
        return v1.unlockLevel?.compareTo(v2.unlockLevel!!)!!
    }

}
