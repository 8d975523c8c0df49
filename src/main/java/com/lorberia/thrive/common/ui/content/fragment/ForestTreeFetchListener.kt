/*
 * Receives fetched trees and publishes them to the home view model's userGameItemList, replacing
 * its previous value.
 */
package com.lorberia.thrive.common.ui.content.fragment

import com.lorberia.thrive.models.forest.Tree
import com.lorberia.thrive.screens.home.game.TreePlantationHelper

class ForestTreeFetchListener(private val fragment: ContentAudioFragment) :
    TreePlantationHelper.TreeFetchListener {
    override fun onTreeFetched(treeList: List<Tree>) {
        fragment.homeViewModel.userGameItemList.value = treeList
    }
}
