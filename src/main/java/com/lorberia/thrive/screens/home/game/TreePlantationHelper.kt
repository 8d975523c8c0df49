/*
 * Assembles the list of trees for the game screen and hands it to a listener. plantTree reads the
 * stored game items as trees, then either picks and saves a random position for a new sapling or
 * reuses the saved one. updateTreeList chains a queue lookup and a shop item fetch to append that
 * sapling as a stage-one tree. plantTree returns the shared helper so the caller can add the
 * listener before the asynchronous callbacks deliver the list.
 */
package com.lorberia.thrive.screens.home.game

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.Result.Failure
import com.lorberia.thrive.data.Result.Loading
import com.lorberia.thrive.data.Result.Success
import com.lorberia.thrive.domain.usecase.usergameprogress.UpdateSaplingInfoUseCase
import com.lorberia.thrive.models.forest.Tree
import com.lorberia.thrive.models.forest.TreeStage
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.screens.home.HomeViewModel

class TreePlantationHelper private constructor() {

  val converter: MoshiConverter = MoshiConverter.getInstance()

  /**
   * Results reach the caller only through this listener, since plantTree returns the helper rather
   * than the trees.
   */
  private var treeFetchListener: TreeFetchListener? = null

  suspend fun plantTree(
      homeViewModel: HomeViewModel,
      viewLifecycleOwner: LifecycleOwner,
      userGameProgress: UserGameProgress
  ): TreePlantationHelper {
    // Any result other than Success skips everything below, so the listener is not called for this
    // run.
    val userProgresListFlowResult = homeViewModel.getUserGameItems()
    if (userProgresListFlowResult is Success) {
      // Stored game items are re-read as trees; an unreadable list counts as empty.
      val finalExistingTress: MutableList<Tree> =
          runCatching {
                converter.convertToObj<MutableList<Tree>>(
                    userProgresListFlowResult.data?.objects!!)
              }
              .getOrNull() ?: mutableListOf()

      // The chosen position is saved with saplingPlanted set to true, so later calls take the else
      // branch and reuse it.
      if (!userGameProgress.isSaplingPlanted) {
        val saplingPosPair = GameUtils.allocateRandomPositionToTree(finalExistingTress)
        val xSaplingPosition = saplingPosPair.first
        val ySaplingPosition = saplingPosPair.second

        val updateSaplingInfoResult =
            homeViewModel.updateSaplingInfoUseCase(
                UpdateSaplingInfoUseCase.Params(
                    xPos = xSaplingPosition,
                    yPos = ySaplingPosition,
                    gameProgressId = requireNotNull(userGameProgress.id),
                    saplingPlanted = true))

        // Only a successful save builds the tree list; on Failure the listener gets the stored
        // trees once the caller has added it.
        when (updateSaplingInfoResult) {
          is Success -> {
            updateTreeList(
                userGameProgress = userGameProgress,
                xSaplingPosition = xSaplingPosition,
                ySaplingPosition = ySaplingPosition,
                finalExistingTress = finalExistingTress,
                homeViewModel = homeViewModel,
                viewLifecycleOwner = viewLifecycleOwner)
          }
          is Failure ->
              Handler(Looper.getMainLooper()).post { treeFetchListener?.onTreeFetched(finalExistingTress) }
          is Loading -> Result.loading<Unit>()
        }
      } else {
        // The position stored in the progress record is reused instead of allocating a new one.
        updateTreeList(
            userGameProgress = userGameProgress,
            xSaplingPosition = userGameProgress.xSaplingPos,
            ySaplingPosition = userGameProgress.ySaplingPos,
            finalExistingTress = finalExistingTress,
            homeViewModel = homeViewModel,
            viewLifecycleOwner = viewLifecycleOwner)
      }
    }

    return this
  }

  /**
   * If either lookup fails, the error is printed and the existing trees are delivered unchanged.
   * On success the new tree is appended to the same mutable list that was passed in.
   */
  private suspend fun updateTreeList(
      userGameProgress: UserGameProgress,
      xSaplingPosition: Long,
      ySaplingPosition: Long,
      finalExistingTress: MutableList<Tree>,
      homeViewModel: HomeViewModel,
      viewLifecycleOwner: LifecycleOwner
  ) {
    // The last queue entry is taken as the current sapling. With three entries, index 2 is used.
    // An empty or null list falls back to the default queue object.
    homeViewModel.shopService
        .getUserQueueObjects(userGameProgressID = userGameProgress.id!!)
        .addOnFailureListener(viewLifecycleOwner) {
          it.printStackTrace()
          treeFetchListener?.onTreeFetched(finalExistingTress)
        }
        .addOnSuccessListener(viewLifecycleOwner) { queueObjects ->
          val queueObject =
              if (!queueObjects.isNullOrEmpty()) queueObjects[queueObjects.size - 1]
              else homeViewModel.shopService.getDefaultQueueObject()

          homeViewModel.shopService
              .getShopItemsAsync(viewLifecycleOwner)
              .addOnFailureListener(viewLifecycleOwner) {
                it.printStackTrace()
                treeFetchListener?.onTreeFetched(finalExistingTress)
              }
              .addOnSuccessListener(viewLifecycleOwner) { result ->
                val tree =
                    homeViewModel.shopService.getTreeFromTreeName(
                        name = queueObject.name, shopItemList = result)

                // If no shop item matches the queue entry's name, nothing is appended and the
                // listener is not called.
                if (tree != null) {
                  finalExistingTress.add(
                      Tree().apply {
                        // Identity and tree image come from the queue entry, while the sapling
                        // images, marker and description come from the shop item.
                        treeStage = TreeStage.STAGE_1
                        posX = xSaplingPosition
                        posY = ySaplingPosition
                        id = queueObject.id
                        treeURI = queueObject.treeURI
                        name = queueObject.name
                        smallSaplingURI = tree.smallSaplingURI
                        mediumSaplingURI = tree.mediumSaplingURI
                        largeSaplingURI = tree.largeSaplingURI
                        isPositionAllocated = true
                        treeMarker = tree.treeMarker
                        desc = tree.desc
                      })

                  // A listener must have been added before this callback runs.
                  treeFetchListener!!.onTreeFetched(finalExistingTress)
                }
              }
        }
  }

  fun addTreeListListener(treeFetchListener: TreeFetchListener) {
    // Only one listener is kept, so this replaces any earlier one.
    this.treeFetchListener = treeFetchListener
  }

  companion object {
    /**
     * This field is public and writable, so code outside the class can replace or clear the shared
     * instance.
     */
    var treePlantationHelper: TreePlantationHelper? = null

    @JvmStatic
    @Synchronized
    fun getInstance(): TreePlantationHelper {
      // Synchronized, so concurrent first calls create only one instance.
      return treePlantationHelper ?: TreePlantationHelper().also { treePlantationHelper = it }
    }
  }

  interface TreeFetchListener {
    /**
     * Receives the stored trees, plus the new sapling tree when the whole chain succeeds.
     */
    fun onTreeFetched(treeList: List<Tree>)
  }
}
