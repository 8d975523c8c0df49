/*
 * Keeps the state of one content flow in a process-wide singleton and turns it into rewards when
 * the flow ends. Call init before giveReward, getTaskMetaData or getRewardIntent, because
 * journeytaskModel is lateinit; setTaskEventType must also run before giveReward. giveReward
 * credits rewards to the stored game session and saves the earned rewards through UserRewardStore.
 * That store's callback runs updateUserGameProgress, which merges reward quantities and synced
 * streaks and saves them through UserGameProgressStore. Its callback then gives an Intent for
 * RewardActivity to the listener. Session and progress are read from and written back to
 * SharedPrefManager at each step.
 */
package com.lorberia.thrive.helpers

import android.content.Context
import android.content.Intent
import com.lorberia.thrive.common.utils.toArrayList
import com.lorberia.thrive.domain.model.home.BaseTaskModel
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.domain.model.home.getTaskType
import com.lorberia.thrive.domain.usecase.GameUtil
import com.lorberia.thrive.models.course.TaskEventType
import com.lorberia.thrive.models.game.GameSession
import com.lorberia.thrive.models.game.Reward
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.models.game.UserStreak
import com.lorberia.thrive.screens.content.ContentFlowActivity
import com.lorberia.thrive.screens.reward.RewardActivity
import com.lorberia.thrive.store.SharedPrefManager
import com.lorberia.thrive.store.game.UserGameProgressStore
import com.lorberia.thrive.store.game.UserRewardStore
import java.util.Date

object RewardHelper {
  /**
   * init clears and refills this map, so a new flow never keeps entries from the last one. The
   * copied lists are the caller's own objects.
   */
  private val rewardsMap = HashMap<String, List<Reward>>()
  /**
   * Reading this before init throws UninitializedPropertyAccessException. That covers
   * getTaskMetaData, getRewardIntent and isTaskCompleted.
   */
  private lateinit var journeytaskModel: BaseTaskModel
  /**
   * giveReward reads this, so setTaskEventType must be called first or giveReward throws.
   */
  private lateinit var taskEventType: TaskEventType
  private var journeyId: String = ""
  private var journeySectionId: String = ""
  private var startDate: Date = Utils.getTodaysDate()
  private var treeUri: String = Utils.getDefaultTree().treeURI
  private var journeySectionRank: Long = 0L
  private var taskStatusComplete = false
  /**
   * dispose nulls this listener. A reward intent built after that is dropped without error,
   * because the call uses ?.
   */
  internal var rewardCompletionListener: OnRewardCompleteEvent? = null

  fun init(
    rewardsMap: Map<String, List<Reward>>, journeytaskModel: BaseTaskModel,
    journeyId: String, journeySectionId: String, startDate: Date,
    journeySectionRank: Long, taskStatusComplete: Boolean,
    listener: OnRewardCompleteEvent
  ) {
    this.rewardCompletionListener = listener
    this.rewardsMap.clear()
    this.rewardsMap.putAll(rewardsMap)
    this.journeytaskModel = journeytaskModel
    this.journeyId = journeyId
    this.journeySectionId = journeySectionId
    this.startDate = startDate
    this.journeySectionRank = journeySectionRank
    this.taskStatusComplete = taskStatusComplete
  }

  /**
   * Only the listener is released. Every other field keeps its last value until the next init.
   */
  fun dispose() {
    this.rewardCompletionListener = null
  }

  fun setTaskEventType(eventType: TaskEventType) {
    this.taskEventType = eventType
  }

  fun setTreeUri(treeUri: String){
    this.treeUri = treeUri
  }

  fun setStartDate(startDate: Date) {
    this.startDate = startDate
  }

  fun giveReward(context: Context) {
    val userGameProgress = sharedPrefManager.getUserGameProgress()

    var gameSession = sharedPrefManager.getGameSession()

    if (gameSession != null) {
      // Both calls use the same session and rewards map. The first is for the event type set by
      // setTaskEventType, the second for COMPLETION. If the event type is itself COMPLETION,
      // GameUtil receives COMPLETION twice.
      GameUtil.giveReward(gameSession, taskEventType, this.rewardsMap)
      GameUtil.giveReward(gameSession, TaskEventType.COMPLETION, this.rewardsMap)
    }
    removeNotifications(context)
    // The session is written back even when it is null.
    sharedPrefManager.setGameSession(gameSession)
    val userRewards = ArrayList<UserReward>()

    if (gameSession != null && gameSession.userRewards != null) {
      // Only the values are collected. The keys of the session's reward map are dropped.
      for ((_, value) in gameSession.userRewards!!) {
        userRewards.add(value)
      }
    }

    UserRewardStore.getInstance().create(userRewards, object : UserRewardStore.OnCompleteListener {
      override fun onUserRewardFetch(userReward: UserReward) {}
      override fun onUserRewardsFetch(userRewards: List<UserReward>) {}
      override fun onComplete(userReward: UserReward) {}

      // This is the only store callback that acts. It passes on the list the store returns, not
      // the local userRewards list.
      override fun onUserRewardsUpdate(userRewards: List<UserReward>) {
        if (gameSession != null && userGameProgress != null) {
          updateUserGameProgress(context, gameSession!!, userRewards, userGameProgress)
        }
        if (gameSession != null) {
          // Emptying the rewards before saving the session means the next giveReward starts from
          // an empty reward map.
          gameSession!!.userRewards = HashMap()
        }
        sharedPrefManager.setGameSession(gameSession)
      }
    })

    // This event is sent right after create is called. It does not wait for the store callback, so
    // it fires even if saving fails.
    trackFlowEvent(context, ContentFlowActivity.ANALYTICS_EVENT_FLOW_COMPLETED)
  }

  /** The rewards of the current flow, of every reference and event type. */
  fun getRewards() = ArrayList(rewardsMap.values.flatten())

  fun getTaskMetaData() = journeytaskModel

  fun getJourneySectionRank() = journeySectionRank

  fun getTaskStatusComplete() = taskStatusComplete

  private fun removeNotifications(context: Context) {
    AtomNotificationManager.removeNotification(
      context, AtomNotificationManager.NOTIFICATION_ID_RITUAL_REMINDER_BEFORE_TIME
    )
    AtomNotificationManager.removeNotification(context, AtomNotificationManager.NOTIFICATION_ID_RITUAL_REMINDER)
    AtomNotificationManager.removeNotification(
      context, AtomNotificationManager.NOTIFICATION_ID_RITUAL_REMINDER_AFTER_TIME
    )
  }

  internal fun updateUserGameProgress(
    context: Context,
    gameSession: GameSession,
    userRewards: List<UserReward>,
    userGameProgress: UserGameProgress
  ) {

    // The quantities are totals: the earned amounts plus what the user already had.
    val rewardTypeQuantitiesMap = populateRewardTypeQuantitiesMap(userRewards, userGameProgress)

    // Only streaks flagged for server sync are passed to the store.
    val streakMap = getUserStreaks(gameSession)

    UserGameProgressStore.getInstance().updateUserRewardsAndStreaks(
      rewardTypeQuantitiesMap, userGameProgress, streakMap,
      object : UserGameProgressStore.OnCompleteListener {
        override fun onComplete() {}
        override fun onLevelUpdateComplete(levelNumber: Int) {}
        override fun onUserGameProgressFetch(userGameProgress: UserGameProgress) {}
        override fun onRewardUpdateComplete(updatedRewardQty: Long, userReward: UserReward) {}
        override fun onRewardsUpdateComplete(rewardTypeQuantitiesMap: Map<String, Long>) {}
        override fun onRewardStreakUpdateComplete(
          rewardTypeQuantitiesMap: Map<String, Long>,
          userStreak: UserStreak
        ) {}

        override fun onRewardsStreaksUpdateComplete(
          rewardTypeQuantitiesMap: Map<String, Long>,
          streakMap: Map<String, UserStreak>
        ) {
          // Missing maps are created here so the writes below can use !!.
          if (userGameProgress.rewardQty == null) {
            userGameProgress.rewardQty = HashMap()
          }

          if (userGameProgress.userStreaks == null) {
            userGameProgress.userStreaks = HashMap()
          }

          // Plain assignment is correct here because the values already hold the full totals from
          // populateRewardTypeQuantitiesMap. Adding them would count the old amounts twice.
          for ((key, value) in rewardTypeQuantitiesMap) {
            userGameProgress.rewardQty!![key] = value
          }

          for ((rewardType, finalStreak) in streakMap) {
            userGameProgress.userStreaks!![rewardType] = finalStreak
          }

          sharedPrefManager.setUserGameProgress(userGameProgress)

          // The intent is built and handed to the listener only after both progress maps are
          // saved.
          val rewardIntent = getRewardIntent(context, userRewards.toArrayList())
          rewardCompletionListener?.onRewardComplete(rewardIntent)
        }
      })
  }

  internal fun getRewardIntent(context: Context, userRewards: ArrayList<UserReward>): Intent {
    val intent = Intent(context, RewardActivity::class.java)
    intent.putParcelableArrayListExtra(RewardActivity.KEY_INTENT_USER_REWARDS, userRewards)
    // The rank of the current task goes with the intent, next to the earned rewards.
    intent.putExtra(ContentFlowActivity.KEY_INTENT_SELECTED_TASK_RANK, journeytaskModel.rank)
    return intent
  }

  fun isTaskCompleted() = journeytaskModel.state is State.COMPLETE

  /**
   * The match is exact and case-sensitive. A null userFlow returns false.
   */
  fun isFlowInitiatedFromGame(userFlow: String?) = "meditate to grow" == userFlow

  private fun populateRewardTypeQuantitiesMap(
    userRewards: List<UserReward>,
    userGameProgress: UserGameProgress
  ): Map<String, Long> {
    // Example: earned rewards A 5, A 3 and B 2, and existing rewardQty A 10 and C 4. The result is
    // A 18, B 2 and C 4. Types the user already had that were not earned this time still appear.
    val rewardTypeQuantitiesMap = HashMap<String, Long>()
    // sum the earned quantities per reward type, then add the user's existing totals
    userRewards.forEach {
      // Keys are the toString form of the reward type, so they match the keys already in
      // rewardQty.
      val rewardType = it.rewardType.toString()
      var quantity =
        if (rewardTypeQuantitiesMap.containsKey(rewardType)) rewardTypeQuantitiesMap[rewardType]
        else 0L
      quantity = quantity!! + it.quantity
      rewardTypeQuantitiesMap[rewardType] = quantity
    }

    if (!Utils.isEmpty(userGameProgress.rewardQty)) {
      for ((key, value) in userGameProgress.rewardQty!!) {
        var quantity =
          if (rewardTypeQuantitiesMap.containsKey(key)) rewardTypeQuantitiesMap[key] else 0L
        quantity = quantity!! + value
        rewardTypeQuantitiesMap[key] = quantity
      }
    }
    return rewardTypeQuantitiesMap
  }

  private fun getUserStreaks(gameSession: GameSession): MutableMap<String, UserStreak> {

    val userStreaks = HashMap<String, UserStreak>()

    // A streak with isSyncToServer of false or null is left out. An empty or missing streakCount
    // gives an empty map.
    if (!Utils.isEmpty(gameSession.streakCount)) {
      for ((key, value) in gameSession.streakCount) {
        if (value.isSyncToServer == true) {
          userStreaks[key] = value
        }
      }
    }
    return userStreaks
  }

  private fun trackFlowEvent(context: Context, event: String) {
    // Any exception is swallowed, including an uninitialized journeytaskModel, so analytics can
    // never break the reward flow.
    try {
      val tempMap = HashMap<String, Any?>()
      tempMap["Section Rank"] = this.journeytaskModel.rank
      tempMap["Task Type"] = this.journeytaskModel.getTaskType()
      tempMap["Task Title"] = this.journeytaskModel.title
      tempMap["Day Number"] = this.journeytaskModel.journeySectionRank
      AnalyticsManager.track(event, tempMap)
    } catch (e: Exception) {
      //ignore error
    }
  }

  /**
   * This getter calls SharedPrefManager.getInstance on each access instead of keeping a reference.
   */
  internal val sharedPrefManager
    get() = SharedPrefManager.getInstance()

  fun getJourneyId() = journeyId

  fun getJourneySectionId() = journeySectionId

  fun getStartDate() = startDate

  fun getTreeUri() = treeUri

  interface OnRewardCompleteEvent {
    fun onRewardComplete(intent: Intent)
  }
}
