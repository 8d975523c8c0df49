/*
 * Places forest trees on a square grid of cells and builds stacked tile images. fetchRewardedTrees
 * fills a caller-supplied map in three passes: trees already holding a position and allocation
 * flag, then trees with no flag in ordered cells, then flagged trees without a position in random
 * free cells. Trees store posX and posY relative to center, while map keys are those values plus
 * center; the two conversion helpers translate between them. Trees and the map are changed in
 * place, and the returned ForestInfo says whether any tree got a position.
 */
package com.lorberia.thrive.screens.home.game

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Pair
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.forest.Tree
import com.lorberia.thrive.models.forest.TreeStage
import java.util.Random

object GameUtils {

    const val MEDITATE_USER_FLOW = "meditate to grow"

    // Grows the grid until half of its cells can hold every tree.
    @JvmStatic
    fun fetchGridSize(treeList: List<Tree>, initialGridSize: Int): Int {
        // Example: initial 4 with 10 trees gives 4*4/2 = 8 < 10, so 5 is tried: 25/2 = 12 >= 10,
        // and 5 is returned. The division is integer, and the result never drops below
        // initialGridSize.
        var finalGridSize = initialGridSize
        while (Math.floor((finalGridSize * finalGridSize / 2).toDouble()) < (treeList.size)) {
            finalGridSize++
        }
        return finalGridSize
    }

    @JvmStatic
    fun fetchRewardedTrees(
        treeList: List<Tree>,
        treeMap: MutableMap<Pair<Long, Long>, Tree>,
        gridSize: Int,
        center: Long
    ): ForestInfo {
        // Trees that already have a position are added to the map first. Trees without an
        // allocation flag are then placed in ordered cells.
        populateAllocatedPosTreesInMap(treeList, treeMap, gridSize, center)
        var shouldUpdateTree: Boolean = populateNewAllocatedPosOldTreesInMap(treeList, treeMap, gridSize, center)
        // The call stands before || so it runs even when shouldUpdateTree is already true; the
        // flag ends true if either pass placed a tree.
        shouldUpdateTree = populateNewAllocatedPosTreesInMap(treeList, treeMap, gridSize, center) || shouldUpdateTree
        val list = arrayListOf<Tree>()
        for(i in treeList.indices)
            // STAGE_1 trees stay in treeMap, still holding their cell, but are left out of the
            // returned list.
            if (treeList[i].treeStage == null ||
                    treeList[i].treeStage != TreeStage.STAGE_1
            ) {
                list.add(treeList[i])
            }
        return ForestInfo(list, shouldUpdateTree, treeMap)
    }

    private fun populateNewAllocatedPosOldTreesInMap(
        treeList: List<Tree>,
        treeMap: MutableMap<Pair<Long, Long>, Tree>,
        gridSize: Int,
        center: Long
    ): Boolean {
        var shouldUpdateTree = false
        var oldTree = 0

        for (tree in treeList) {
            if (isOldTree(tree)) oldTree++
        }
        // Old trees are packed into a 4x4 square of the cell range, or 5x5 when more than 8 exist
        // (9 old trees use 5x5). When that square is full, placement falls back to a random cell
        // across the whole gridSize.
        val oldTreeGridSize = if (oldTree > 8) 5 else 4

        for (tree in treeList) {
            if (isOldTree(tree)) {
                if (allocateOrderedPositionToTree(tree, oldTreeGridSize, center, treeMap) ||
                        allocateRandomPositionToTree(tree, center, gridSize, treeMap)) shouldUpdateTree = true
                // The key is the cell: the center-relative position just stored plus center.
                treeMap[getPositionRelativeToOrigin(tree.posX ?: 0, tree.posY ?: 0, center)] = tree

            }
        }
        return shouldUpdateTree
    }

    private fun populateAllocatedPosTreesInMap(
        treeList: List<Tree>,
        treeMap: MutableMap<Pair<Long, Long>, Tree>,
        gridSize: Int,
        center: Long
    ) {
        for (tree in treeList) {
            // Keyed by cell, a later tree in the same cell replaces the earlier entry.
            if (hasValidPosition(tree) && !isOldTree(tree))
                treeMap[getPositionRelativeToOrigin(tree.posX ?: 0, tree.posY ?: 0, center)] = tree
        }
    }

    private fun populateNewAllocatedPosTreesInMap(
        treeList: List<Tree>,
        treeMap: MutableMap<Pair<Long, Long>, Tree>,
        gridSize: Int,
        center: Long
    ): Boolean {
        var shouldUpdateTree = false
        for (tree in treeList) {
            if (!hasValidPosition(tree) && !isOldTree(tree))  {
                // allocateRandomPositionToTree always returns true, so the result is true exactly
                // when some tree here lacked a position.
                shouldUpdateTree = allocateRandomPositionToTree(tree, center, gridSize, treeMap)
                treeMap[getPositionRelativeToOrigin(tree.posX ?: 0, tree.posY ?: 0, center)] = tree
            }
        }
        return shouldUpdateTree
    }

    private fun isOldTree(tree: Tree): Boolean {
        return Utils.isNull(tree.isPositionAllocated)
    }

    private fun allocateOrderedPositionToTree(
        tree: Tree,
        gridSize: Int,
        center: Long,
        treeMap: MutableMap<Pair<Long, Long>, Tree>
    ): Boolean {
        // Returns false, leaving the tree untouched, when every cell of the gridSize square is
        // taken.
        val nextEmptyTreePosition = findNextEmptyTreePosition(gridSize, center, treeMap) ?: return false
        val positionRelativeToCenter: Pair<Long, Long> = getPositionRelativeToCenter(nextEmptyTreePosition.first, nextEmptyTreePosition.second, center)
        tree.posX = positionRelativeToCenter.first
        tree.posY = positionRelativeToCenter.second
        tree.isPositionAllocated = true
        return true
    }

    private fun allocateRandomPositionToTree(tree: Tree, center: Long, gridSize: Int, treeMap: MutableMap<Pair<Long, Long>, Tree>): Boolean {
        val nextEmptyTreePosition: Pair<Long, Long> = findNextEmptyRandomTreePosition(gridSize, treeMap)
        val positionRelativeToCenter = getPositionRelativeToCenter(nextEmptyTreePosition.first, nextEmptyTreePosition.second, center)
        tree.posX = positionRelativeToCenter.first
        tree.posY = positionRelativeToCenter.second
        tree.isPositionAllocated = true
        return true
    }

    private fun hasValidPosition(tree: Tree): Boolean {
        return !Utils.isNull(tree.posX) && !Utils.isNull(tree.posY)
    }

    private fun findNextEmptyRandomTreePosition(gridSize: Int, treeMap: MutableMap<Pair<Long, Long>, Tree>): Pair<Long, Long> {
        val random = Random()
        var i = 0L; var j = 0L
        do {
            // gridSize - 1 - nextInt(gridSize) yields 0 to gridSize - 1; for 5, nextInt values
            // 0..4 give 4..0.
            i = (gridSize - 1 - random.nextInt(gridSize)).toLong()
            j = (gridSize - 1 - random.nextInt(gridSize)).toLong()
        } while (treeMap.containsKey(Pair.create(i, j)))
        return Pair.create(i, j)
    }

    private fun findNextEmptyTreePosition(gridSize: Int, center: Long, treeMap: MutableMap<Pair<Long, Long>, Tree>): Pair<Long, Long>? {
        // Scans from (gridSize-1, gridSize-1) downward, j first; on an empty map of size 4 the
        // first result is (3,3), then (3,2).
        for (i in (0..gridSize-1).reversed()) {
            for (j in (0..gridSize-1).reversed()) {
                if (!treeMap.containsKey(Pair.create(i.toLong(), j.toLong()))) {
                    return Pair.create(i.toLong(), j.toLong())
                }
            }
        }
        return null
    }

    private fun getPositionRelativeToCenter(xPosition: Long, yPosition: Long, center: Long): Pair<Long, Long> {
        // Inverse of getPositionRelativeToOrigin: with center 2, cell (0,3) becomes (-2,1) and
        // back.
        return Pair.create(xPosition - center, yPosition - center)
    }

    @JvmStatic
    fun getPositionRelativeToOrigin(xPosition: Long, yPosition: Long, center: Long): Pair<Long, Long> {
        return Pair.create(xPosition + center, yPosition + center)
    }

    @JvmStatic
    fun combineBitmaps(imageUri1: String?, imageUri2: String?, context: Context): Bitmap? {
        val tilelt: Int = Utils.getDrawableResourceIdentifier(context, imageUri1)
        val tilerb: Int = Utils.getDrawableResourceIdentifier(context, imageUri2)
        val bitmap: Bitmap = BitmapFactory.decodeResource(context.resources, tilelt) //base
        val overlay: Bitmap = BitmapFactory.decodeResource(context.resources, tilerb) // overlay
        // Example: base 100x50 and overlay 80x30 give a 100x80 result, overlay at (10,0) on top
        // and base at (0,30) below; 2.toFloat() makes the centring offset a float.
        val widest: Bitmap = if (overlay.width > bitmap.width) overlay else bitmap
        val result = Bitmap.createBitmap(widest.width, bitmap.height + overlay.height, bitmap.config)
        val canvas = Canvas(result)
        canvas.drawBitmap(overlay, (widest.width - overlay.width) / 2.toFloat(), 0f, null)
        canvas.drawBitmap(
            bitmap, (widest.width - bitmap.width) / 2.toFloat(), overlay.height.toFloat(), null)
        // Both decoded sources are recycled after drawing, so only the returned bitmap stays
        // usable.
        overlay.recycle()
        bitmap.recycle()
        return result
    }

    @JvmStatic
    fun allocateRandomPositionToTree(tree: List<Tree>): Pair<Long, Long> {
        val treePositionSet = HashSet<Pair<Long?, Long?>>()
        for (i in tree.indices) {
            val treePosition: Pair<Long?, Long?> = Pair.create(tree[i].posX, tree[i].posY)
            treePositionSet.add(treePosition)
        }
        val gridSize: Int = GameUtils.fetchGridSize(tree, 4)
        // Integer division: gridSize 5 gives center 2, gridSize 4 gives 1.
        val center: Long = ((gridSize - 1) / 2).toLong()
        var j: Long
        var `val`: Long
        val random = Random()
        `val` = 0L
        j = `val`
        var rand = true
        while (rand) {
            val x = (gridSize - 1 - random.nextInt(gridSize)).toLong()
            val y = (gridSize - 1 - random.nextInt(gridSize)).toLong()
            // Stored positions are center-relative, so the second check matches them; trees with
            // no position add (null, null), which no draw matches.
            if (!treePositionSet.contains(Pair.create(x, y)) && !treePositionSet.contains(Pair.create(x - center, y - center))) {
                `val` = x
                j = y
                rand = false
            }
        }
        // The result is center-relative like posX and posY; this overload changes no tree.
        return Pair.create(`val` - center, j - center)
    }

    data class ForestInfo(
        val list: ArrayList<Tree>,
        val isTreeUpdated: Boolean,
        val treeMap: Map<Pair<Long, Long>, Tree>
    )
}
