/*
 * Plants trees from a user's purchase queue by spending the water balance stored in their game
 * progress. Each run reads the progress and its water amount, then the queue, and stops if the
 * last queue entry costs more water than the user has. Otherwise it loads the shop catalogue and
 * the user's owned items, and takes trees from the end of the queue. The first tree is placed at
 * the sapling position, and the new trees are added to the owned items before the queue, water
 * balance and item list are saved. The same flow exists twice: with lifecycle-bound listeners on
 * `AsyncResult`, and as a suspend function returning `Result`.
 */
package com.lorberia.thrive.domain.usecase

import androidx.lifecycle.LifecycleOwner
import com.google.common.reflect.TypeToken
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.repository.remote.GameItemRepoImpl
import com.lorberia.thrive.data.repository.remote.UserGameItemRepoImpl
import com.lorberia.thrive.data.repository.remote.UserGameProgressRepoImpl
import com.lorberia.thrive.data.repository.remote.UserQueueObjectsRepoImpl
import com.lorberia.thrive.domain.repository.UserGameItemRepo
import com.lorberia.thrive.domain.repository.UserGameProgressRepo
import com.lorberia.thrive.domain.repository.UserQueueObjectsRepo
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.GameItem
import com.lorberia.thrive.models.forest.QueueObject
import com.lorberia.thrive.models.forest.ShopItem
import com.lorberia.thrive.models.forest.Tree
import com.lorberia.thrive.models.game.RewardType
import com.lorberia.thrive.models.game.UserGameProgress
import javax.inject.Inject

/**
 * Injected constructor; every repository and the converter come from outside, so tests can pass
 * their own.
 */
class ShopService @Inject constructor(
    private val gameItemRepoImpl: GameItemRepoImpl,
    private val userGameItemRepo: UserGameItemRepo,
    private val userQueueObjectsRepo: UserQueueObjectsRepo,
    private val gameProgressRepo: UserGameProgressRepo,
    private val moshiConverter: MoshiConverter,

    ) {
    /**
     * No-argument constructor that builds the concrete remote repositories and the shared
     * converter instance.
     */
    constructor() : this(
        gameItemRepoImpl = GameItemRepoImpl(),
        userGameItemRepo = UserGameItemRepoImpl(),
        userQueueObjectsRepo = UserQueueObjectsRepoImpl(),
        gameProgressRepo = UserGameProgressRepoImpl(),
        moshiConverter = MoshiConverter.getInstance(),
    )

    /**
     * Returns whatever `Utils.getDefaultTree()` builds; the same default also refills an empty
     * queue here.
     */
    fun getDefaultQueueObject(): QueueObject = Utils.getDefaultTree()

    /**
     * Returns at once with an empty holder that is filled later. Each raw catalogue entry is
     * converted to a `ShopItem` on success, and the error is forwarded on failure. The listeners
     * are bound to `owner`.
     */
    fun getShopItemsAsync(owner: LifecycleOwner): AsyncResult<List<ShopItem>> {
        val result = AsyncResult<List<ShopItem>>()
        gameItemRepoImpl.getAsync().addOnSuccessListener(owner) {
            val data = mutableListOf<ShopItem>()
            it.forEach {item->
                data.add(moshiConverter.convertToObj(item, ShopItem::class))
            }
            result.postValue(data)
        }.addOnFailureListener(owner) { error ->
            result.postError(error)
        }
        return result
    }

    /**
     * The repository call sits outside the `try`, so only exceptions thrown while converting
     * entries become `Result.failed`. Failure and Loading pass through with their state kept.
     */
    suspend fun getShopItems(): Result<List<ShopItem>> {
        val result = gameItemRepoImpl.get()
        return try {
            when (result) {
                is Result.Success -> {
                    val data = mutableListOf<ShopItem>()
                    data.addAll(result.data.map { moshiConverter.convertToObj(it, ShopItem::class) })
                    Result.Success(data)
                }
                is Result.Failure -> Result.Failure(result.exception)
                is Result.Loading -> Result.loading()
            }
        } catch (e: Exception) {
            Result.failed(e)
        }
    }

    /**
     * Plain delegation; the repository fills the returned holder.
     */
    fun getUserQueueObjects(userGameProgressID: String): AsyncResult<List<QueueObject>> {
        return userQueueObjectsRepo.fetchUserQueueObjectsAsync(userGameProgressID)
    }

    /**
     * Plain delegation; callers that need the save to finish must observe the returned holder.
     */
    fun saveUserQueueObjects(userGameProgressID: String, userQueueItems: List<QueueObject>): AsyncResult<Unit> {
        return userQueueObjectsRepo.saveUserQueueObjectsAsync(userGameProgressID, userQueueItems)
    }

    /**
     * Runs the whole planting flow as nested callbacks, each step started from the previous step's
     * success listener. `result` is posted exactly once on the paths that reach a `postValue` or
     * `postError`.
     */
    fun processQueueTreeAsync(owner: LifecycleOwner, userGameProgressID: String): AsyncResult<List<Tree>> {
        val result = AsyncResult<List<Tree>>()
        getGameInfoAsync(owner)
            .addOnFailureListener(owner) { it.printStackTrace() }
            .addOnSuccessListener(owner) {
                // `getGameInfoAsync` turns a load failure into zero water. With zero water,
                // `isSufficientWater` returns false and an empty list is posted.
                val waterBalance = it.first
                val progressInfo = it.second
                userQueueObjectsRepo.fetchUserQueueObjectsAsync(userGameProgressID)
                    .addOnFailureListener(owner){ result.postError(it) }
                    .addOnSuccessListener(owner) { userQueueItems ->
                    if (Utils.isEmpty(userQueueItems)) {
                        // An empty queue gets the default tree so the last-entry lookups below
                        // have an element; the cast requires the repository to hand back an
                        // `ArrayList`.
                        addToDefaultObjectToQueue(userQueueItems as ArrayList<QueueObject>)
                    }
                    // Only the last queue entry's water cost is compared; entries earlier in the
                    // list are not looked at here.
                    if (isSufficientWater(waterBalance, userQueueItems)) {
                        val shopItemList = ArrayList<ShopItem>()
                        getShopItemsAsync(owner)
                            .addOnFailureListener(owner){ result.postError(it) }
                            .addOnSuccessListener(owner) { items->
                                shopItemList.addAll(items)
                                // Owned items are stored under the same ID as the game progress.
                                val userGameItemTask = userGameItemRepo.getByIdAsync(userGameProgressID)
                                userGameItemTask
                                    .addOnFailureListener(owner) { exception ->
                                        exception.printStackTrace()
                                        result.postError(exception)
                                    }
                                    .addOnSuccessListener(owner) { userGameItem->
                                        if (Utils.isNull(userGameItem.objects)) {
                                            // Guarantees a mutable list for the `addAll` further
                                            // down.
                                            userGameItem.objects = ArrayList<GameItem>()
                                        }
                                        if (Utils.isNull(userGameItem.id)) {
                                            // Fills in a missing ID, because the item-list update
                                            // below needs a non-null `id`.
                                            userGameItem.id = userGameProgressID
                                        }
                                        val treesToBePlanted = ArrayList<Tree>()
                                        // Despite its name, `usedWater` holds the water left over.
                                        // Example: balance 10, and the last entry costs 3 with
                                        // count 2. The first tree sets count to 1 and leaves 7.
                                        // The second removes the entry and leaves 4. The default
                                        // tree is then appended and the loop stops, so two trees
                                        // are returned and 4 is saved as the new water.
                                        val usedWater = fetchTreesTobePlanted(waterBalance.toLong(), treesToBePlanted, shopItemList, userQueueItems as ArrayList<QueueObject>)
                                        if (treesToBePlanted.isEmpty()){
                                            // No tree could be resolved from the shop, so nothing
                                            // is saved and an empty list is posted.
                                            result.postValue(treesToBePlanted)
                                        }else{
                                            // Only the first new tree receives the sapling
                                            // coordinates and is marked allocated;
                                            // `fetchTreesTobePlanted` marks the others
                                            // unallocated.
                                            treesToBePlanted[0].apply {
                                                posX = progressInfo.xSaplingPos
                                                posY = progressInfo.ySaplingPos
                                                isPositionAllocated = true
                                            }
                                            // Re-serialises the trees as owned game items through
                                            // the converter, using a Guava type token for the
                                            // generic list type.
                                            val trees: List<GameItem> = moshiConverter.convertToObj(treesToBePlanted, object : TypeToken<List<GameItem?>?>() {}.type)
                                            userGameItem.objects.addAll(trees)

                                            // The queue, mutated in place by
                                            // `fetchTreesTobePlanted`, is saved without waiting
                                            // for the result.
                                            userQueueObjectsRepo.saveUserQueueObjectsAsync(userGameProgressID, userQueueItems)

                                            if (!Utils.isNull(progressInfo)) {
                                                if (progressInfo.rewardQty == null) progressInfo.rewardQty = HashMap()
                                                // Replaces the water reward with the remaining
                                                // balance before the progress is written.
                                                requireNotNull(progressInfo.rewardQty)[RewardType.WATER.toString()] = usedWater
                                                gameProgressRepo.updateProgressInfo(requireNotNull(progressInfo.rewardQty), progressInfo, 0, 0, false)
                                                //update items
                                                userGameItemRepo.updateUserGameItemList(userGameItem.id!!, userGameItem.objects)

                                                // Posted only inside the non-null progress branch.
                                                result.postValue(treesToBePlanted)
                                            }
                                        }
                                    }
                            }

                    } else {
                        // Not enough water for the last entry: an empty list is reported as
                        // success.
                        result.postValue(ArrayList<Tree>())
                    }
                }
            }
        return result
    }

    /**
     * Same flow as `processQueueTreeAsync`, but sequential. Any Failure or Loading from a step
     * returns straight away, and any exception thrown inside the `try` becomes `Result.failed`.
     */
    suspend fun processQueueTree(userGameProgressID: String): Result<List<Tree>> {
        val gameInfoResult = getGameInfo()
        return try {
            val gameInfo = when (gameInfoResult) {
                is Result.Success -> gameInfoResult.data
                is Result.Failure -> return Result.Failure(gameInfoResult.exception)
                is Result.Loading -> return Result.loading()
            }
            val waterBalance = gameInfo.first
            val progressInfo = gameInfo.second

            val userQueueItems = when (val result = userQueueObjectsRepo.fetchUserQueueObjects(userGameProgressID)) {
                is Result.Success -> result.data
                is Result.Failure -> return Result.Failure(result.exception)
                is Result.Loading -> return Result.loading()
            }

            // Same default-tree fill as the async path, with the same `ArrayList` requirement.
            if (Utils.isEmpty(userQueueItems)) {
                addToDefaultObjectToQueue(userQueueItems as ArrayList<QueueObject>)
            }

            // Insufficient water is not an error; the caller receives an empty successful list.
            if (!isSufficientWater(waterBalance, userQueueItems)) {
                return Result.success(emptyList())
            }

            val shopItemList = ArrayList<ShopItem>()
            // Failure and Loading from the catalogue load end the flow.
            val items = when (val result = getShopItems()) {
                is Result.Success -> result.data
                is Result.Failure -> return Result.Failure(result.exception)
                is Result.Loading -> return Result.loading()
            }
            shopItemList.addAll(items)
            val userGameItem = when (val result = userGameItemRepo.getById(userGameProgressID)) {
                is Result.Success -> result.data
                is Result.Failure -> return Result.Failure(result.exception)
                is Result.Loading -> return Result.loading()
            }

            // Same null repairs as the async path, needed for `addAll` and for `id!!`.
            if (Utils.isNull(userGameItem.objects)) {

                userGameItem.objects = ArrayList<GameItem>()
            }
            if (Utils.isNull(userGameItem.id)) {

                userGameItem.id = userGameProgressID
            }

            val treesToBePlanted = ArrayList<Tree>()
            // Returns the remaining balance; trees are appended to `treesToBePlanted` and the
            // queue is mutated.
            val usedWater = fetchTreesTobePlanted(waterBalance.toLong(), treesToBePlanted, shopItemList, userQueueItems as ArrayList<QueueObject>)
            if (treesToBePlanted.isEmpty()){
                return Result.Success(treesToBePlanted)
            }else{
                treesToBePlanted[0].apply {
                    posX = progressInfo.xSaplingPos
                    posY = progressInfo.ySaplingPos
                    isPositionAllocated = true
                }
                val trees: List<GameItem> = moshiConverter.convertToObj(treesToBePlanted, object : TypeToken<List<GameItem?>?>() {}.type)
                userGameItem.objects.addAll(trees)

                // Started but not awaited, so the returned result does not reflect whether the
                // queue save succeeded.
                userQueueObjectsRepo.saveUserQueueObjectsAsync(userGameProgressID, userQueueItems)

                // With null progress info, the trees have already been added to `userGameItem` in
                // memory, but nothing is persisted except the queue save above, and an empty list
                // is returned.
                if (Utils.isNull(progressInfo)) {
                    return Result.Success(emptyList())
                } else {
                    if (progressInfo.rewardQty == null) progressInfo.rewardQty = HashMap()
                    requireNotNull(progressInfo.rewardQty)[RewardType.WATER.toString()] = usedWater
                    // The water reward now holds the remaining balance.
                    gameProgressRepo.updateProgressInfo(requireNotNull(progressInfo.rewardQty), progressInfo, 0, 0, false)
                    //update items
                    userGameItemRepo.updateUserGameItemList(userGameItem.id!!, userGameItem.objects)
                    return Result.Success(treesToBePlanted)
                }
            }
        } catch (e: Exception) {
            Result.failed(e)
        }
    }

    /**
     * The ID match wins; the name is only tried when no catalogue entry has the queued ID.
     */
    private fun getTreeDetails(name: String, id: String, shopItemList: List<ShopItem>): Tree? {
        val tree: Tree? = getTreeFromTreeID(id, shopItemList)
        return  tree ?: getTreeFromTreeName(name, shopItemList)
    }

    /**
     * Returns the first catalogue entry with that ID, converted to a `Tree`, or null.
     */
    private fun getTreeFromTreeID(id: String, shopItemList: List<ShopItem>): Tree? {
        for (x in shopItemList) {
            if (x.id == id)
            return moshiConverter.convertToObj(x, Tree::class)
        }
        return null
    }

    /**
     * Public name lookup; a null `name` matches only entries whose name is also null.
     */
    fun getTreeFromTreeName(name: String?, shopItemList: List<ShopItem>): Tree? {
        for (x in shopItemList) {
            if (x.name == name)
                return moshiConverter.convertToObj(x, Tree::class)
        }
        return null
    }

    // Takes trees from the last queue entry while its water cost is covered; returns the remaining water balance.
    private fun fetchTreesTobePlanted(
        waterBalance: Long,
        treesToBePlanted: ArrayList<Tree>,
        shopItemList: List<ShopItem>,
        userQueueItems: ArrayList<QueueObject>
    ): Long {
        // The precondition is a non-empty queue, otherwise the last-index reads throw; both
        // callers add the default tree first.
        var tmpBalance = waterBalance
        // The cost is read once from the current last entry. This stays valid because the loop
        // stops as soon as that entry stops being last.
        val cost: Long? = userQueueItems[userQueueItems.size - 1].cost[RewardType.WATER.toString()]
        // A missing water cost, too little water or an empty catalogue prevents any planting.
        while (cost != null && (cost <= tmpBalance && !Utils.isEmpty(shopItemList))) {
            val tree = userQueueItems[userQueueItems.size - 1]
            // Entries lacking an ID or a name cannot be resolved and end the loop.
            var gettedTree: Tree? = if (tree.id != null && tree.name != null) getTreeDetails(tree.name!!, tree.id!!, shopItemList) else null
            if (gettedTree != null) {
                gettedTree.isPositionAllocated = false
                treesToBePlanted.add(gettedTree)
                // Count is decremented, and an entry at exactly 1 is removed from the queue. A null
                // count stays null.
                if (tree.count == null || tree.count != 1L) {
                    tree.count = tree.count?.minus(1)
                } else {
                    userQueueItems.removeAt(userQueueItems.size - 1)
                }
                // This subtracts the same entry's cost, so it equals `cost`; the `!!` cannot fail
                // once the loop condition has passed.
                tmpBalance -= tree.cost?.get(RewardType.WATER.toString())!!
                if (userQueueItems.isEmpty()) {
                    // Keeps the queue non-empty after its last entry is used up, so later reads of
                    // the last element do not fail.
                    userQueueItems.add(Utils.getDefaultTree())
                }
                // After removal, the next entry may cost differently. Stopping here leaves it for
                // a later run instead of spending with the stale `cost`.
                if (userQueueItems.last() !== tree) break
            } else {
                // A queued tree missing from the shop cannot be bought, so nothing more is planted.
                break
            }
        }
        return tmpBalance
    }

    /**
     * Water is the `WATER` reward converted to `Int`, or 0 when missing.
     */
    private suspend fun getGameInfo(): Result<Pair<Int, UserGameProgress>> {
        val result = gameProgressRepo.get()
        return try {
            when (result) {
                is Result.Success -> {
                    val progressInfo = result.data
                    val waterBalance: Int = progressInfo.rewardQty?.get(RewardType.WATER.toString())?.toInt() ?: 0
                    Result.Success(Pair(waterBalance, progressInfo))
                }
                is Result.Failure -> Result.Failure(result.exception)
                is Result.Loading -> Result.loading()
            }
        } catch (e: Exception) {
            // Exceptions thrown while the `when` builds the pair become a failure here.
            Result.failed(e)
        }.let {
            // A failure in either place is replaced by success with zero water and an empty
            // progress object, so callers see "no water" rather than an error.
            when(it) {
                is Result.Success -> Result.Success(it.data)
                is Result.Failure -> {
                    it.exception
                    Result.success(Pair(0, UserGameProgress()))
                }
                 is Result.Loading -> Result.loading()
            }
        }
    }

    /**
     * Async twin of `getGameInfo`. Failure also yields zero water and a fresh progress object, so
     * no error is ever posted from here.
     */
    private fun getGameInfoAsync(owner: LifecycleOwner): AsyncResult<Pair<Int, UserGameProgress>> {
        val result = AsyncResult<Pair<Int, UserGameProgress>>()
        gameProgressRepo.getAsync().addOnSuccessListener(owner) { progressInfo  ->
            val waterBalance: Int = if (Utils.isNull(progressInfo) || progressInfo.rewardQty == null) 0 else requireNotNull(progressInfo.rewardQty)[RewardType.WATER.toString()]?.toInt() ?: 0
            result.postValue(Pair(waterBalance, progressInfo))
        }.addOnFailureListener(owner) { exception ->
            result.postValue(Pair(0, UserGameProgress()))
        }
        return result
    }

    /**
     * Needs a positive balance, a non-empty queue and a water cost on the last entry. Example:
     * water 5 against cost 5 gives true, while cost 6 or a missing cost gives false.
     */
    private fun isSufficientWater(water: Int, queueObjects: List<QueueObject>): Boolean {
        if (water <= 0 || queueObjects.isEmpty()) {
            return false
        } else {
            val cost = queueObjects[queueObjects.size - 1].cost[RewardType.WATER.toString()]
            return cost != null && cost <= water
        }
    }

    /**
     * Appends in place; callers rely on mutating the same list they later pass on.
     */
    private fun addToDefaultObjectToQueue(userQueueItems: ArrayList<QueueObject>) {
        userQueueItems.add(Utils.getDefaultTree())
    }

}
