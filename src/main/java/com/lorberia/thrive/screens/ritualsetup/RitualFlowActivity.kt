/*
 * Runs a multi-step ritual setup screen built from remotely fetched content. It reads a routine ID
 * from remote config, fetches that routine's content and rewards in parallel, builds fragments and
 * a flow path from the content JSON, then swaps fragments as they emit action events. A stack of
 * node names (`flowStack`) drives back navigation and page-number analytics. When a fragment
 * points to the finish node, a chain of store callbacks runs in order: grant rewards into the game
 * session, save them as user rewards, merge totals into user game progress, process queued trees,
 * then open HomeActivity.
 */
package com.lorberia.thrive.screens.ritualsetup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.fragment.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.lorberia.commons.logging.CrashLogger
import com.lorberia.thrive.R
import com.lorberia.thrive.common.VMBaseActivity
import com.lorberia.thrive.common.ui.StepProgressBar
import com.lorberia.thrive.common.ui.content.fragment.ContentBaseFragment
import com.lorberia.thrive.common.ui.content.fragment.ContentFragmentManager
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.databinding.ActivityRitualFlowBinding
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.domain.usecase.GameUtil
import com.lorberia.thrive.domain.usecase.ShopService
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.models.content.Content
import com.lorberia.thrive.models.content.FlowPath
import com.lorberia.thrive.models.forest.Tree
import com.lorberia.thrive.models.game.GameSession
import com.lorberia.thrive.models.game.Reward
import com.lorberia.thrive.models.game.RewardReferenceType
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.models.game.UserStreak
import com.lorberia.thrive.models.ritual.RitualSetting
import com.lorberia.thrive.remoteConfig
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.reward.RewardActivity
import com.lorberia.thrive.store.SharedPrefManager
import com.lorberia.thrive.store.content.ContentStore
import com.lorberia.thrive.store.game.RewardStore
import com.lorberia.thrive.store.game.UserGameProgressStore
import com.lorberia.thrive.store.game.UserRewardStore
import java.util.Stack
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements each store's listener interface so results come back here. Only the content, rewards,
 * user-rewards-update and rewards-update callbacks do work, plus `onActionEvent` from fragments;
 * the other overrides return Unit.
 */
class RitualFlowActivity :
    VMBaseActivity<RitualFlowViewModel, ActivityRitualFlowBinding>(),
    ContentStore.OnCompleteListener,
    UserGameProgressStore.OnCompleteListener,
    UserRewardStore.OnCompleteListener,
    RewardStore.OnCompleteListener,
    ContentBaseFragment.ActionEventListener {

    companion object {
        private const val TAG = "RITUAL_FLOW"
        private const val KEY_INTENT_TREES = "INTENT_TREES"
        private const val KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE"
        /**
         * Both node names start with a literal dollar sign; the escape stops Kotlin from reading
         * it as a string template. The start node is the first fragment shown, while the finish
         * node maps to no fragment and ends the flow.
         */
        private const val FRAGMENT_START_NODE_NAME = "\$start"
        private const val FRAGMENT_END_NODE_NAME = "\$finish"
        const val KEY_INTENT_USER = "INTENT_USER"

        private const val REMOTE_CONFIG_ROUTINE_ID = "default_course_routine"
        private const val ANALYTICS_EVENT_RITUAL_SETUP = "RITUAL_SETUP"
    }

    private lateinit var user: UserModel
    /**
     * Read from remote config on first access. A blank value fails `isValidToProceed`, and the ID
     * is prefixed with "routine_" for both the content lookup and the rewards lookup.
     */
    val routineID: String by lazy { remoteConfig().getString(REMOTE_CONFIG_ROUTINE_ID) }

    private val sharedPrefManager: SharedPrefManager by lazy { SharedPrefManager.getInstance() }

    private val contentStore: ContentStore by lazy { ContentStore.getInstance() }
    private val rewardStore: RewardStore by lazy { RewardStore.getInstance() }
    private val userRewardStore: UserRewardStore by lazy { UserRewardStore.getInstance() }
    private val userGameProgressStore: UserGameProgressStore by lazy { UserGameProgressStore.getInstance() }

    /**
     * Throws on first access if shared preferences hold no progress. It is first touched in
     * `updateUserGameProgress`, near the end of the completion chain.
     */
    private val userGameProgress: UserGameProgress by lazy {
        requireNotNull(sharedPrefManager.getUserGameProgress())
    }

    var flowPath: FlowPath? = null
    /**
     * Keyed by node name from the content JSON. It is rebuilt on every `processContent` call, so
     * the fragment instances are replaced each time the content is parsed.
     */
    var fragments = hashMapOf<String, ContentBaseFragment>()
    var progress = hashMapOf<String, Int>()
    /**
     * A non-null entry for a node means the button is hidden on that node; a missing key means it
     * is shown.
     */
    var hideBackButton = hashMapOf<String, Boolean?>()
    var hideCancelButton = hashMapOf<String, Boolean?>()
    /**
     * The top entry is the node currently displayed, and the stack size is reported as the
     * analytics page number.
     */
    var flowStack = Stack<String>()
    /**
     * Rebuilt from scratch in each `updateUserGameProgress` call, so it never carries totals over
     * from an earlier call.
     */
    var rewardTypeQuantitiesMap: MutableMap<String, Long> = hashMapOf()

    // Views from the binding
    private val progressBar: StepProgressBar get() = binding.flowNavigationHeader.pbSteps
    private val loader: LinearLayout get() = binding.contentFragmentHolder.loader
    private val target: FrameLayout get() = binding.contentFragmentHolder.fragment
    private val titleTV: TextView get() = binding.flowNavigationHeader.tvFragmentTitle
    private val customBackButtonLL: LinearLayout get() = binding.flowNavigationHeader.llBtnBack
    private val customCancelButtonLL: LinearLayout get() = binding.flowNavigationHeader.llBtnCancel

    private var gameSession: GameSession? = null
    private var rewards: ArrayList<Reward> = arrayListOf()
    private var userRewards: ArrayList<UserReward> = arrayListOf()
    /**
     * Filled from the fetched rewards by `GameUtil.processRewards` and later handed to
     * `GameUtil.giveReward` when the flow completes.
     */
    private var rewardsMap: Map<String, List<Reward>> = hashMapOf()
    private var trees = arrayListOf<Tree>()
    private var content: Content? = null
    private var tempRitualSetting: RitualSetting? = null

    override fun getViewModelBaseClass(): Class<RitualFlowViewModel> =
        RitualFlowViewModel::class.java

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> ActivityRitualFlowBinding =
        ActivityRitualFlowBinding::inflate

    override fun onCreate(
        instance: Bundle?,
        viewModel: RitualFlowViewModel,
        binding: ActivityRitualFlowBinding
    ) {
        // The user extra must be read before anything else; `changeFragment` later reads
        // `user.uid` and would fail if the extra was absent.
        processInputData()
        if (!isValidToProceed()) {
            CrashLogger.logAndPrintException(
                AtomException.IsNotValidToProceed(
                    this,
                    "routineID: $routineID",
                )
            )
            finish()
            return
        }
        initVariables()
        initListeners()
        setupViews()
        // Content and rewards are requested at the same time, and either callback may arrive
        // first; both feed into `processContent`.
        fetchContentData()
        fetchRewards()
    }

    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is ContentBaseFragment) fragment.setOnActionEventListener(this)
    }

    override fun onBackPressed() {
        // `or` evaluates both sides. With zero or one node on the stack there is no earlier page,
        // so the activity closes.
        if (flowStack.empty() or (flowStack.size <= 1)) {
            finish()
        } else {
            // Trace with stack [A, B, C]: pop C leaves [A, B] and tracks 2. `changeFragment(B)`
            // pushes B again, giving [A, B, B] and tracking 3. The final pop restores [A, B]. The
            // last ritual setting seen is passed back to B.
            flowStack.pop().also { trackPageNumber(ANALYTICS_EVENT_RITUAL_SETUP, flowStack.size) }
            setupHeader(flowStack.peek())
            changeFragment(flowStack.peek(), tempRitualSetting)
            flowStack.pop()
        }
    }

    private fun processInputData() {
        // If the extra is missing, `user` stays uninitialized rather than failing here.
        intent.getParcelableExtra<UserModel>(KEY_INTENT_USER)?.let { user = it }
    }

    private fun isValidToProceed() = routineID.isNotBlank()

    private fun initVariables() {
        // One game session per activity instance. It is created and saved to shared preferences
        // immediately, so later reward grants update an object that is already persisted.
        if (gameSession == null) {
            gameSession = GameSession().also {
                GameUtil.createGameSession(it)
                sharedPrefManager.setGameSession(it)
            }
        }
        trees = arrayListOf()
    }

    private fun setupViews() {
        progressBar.visibility = View.INVISIBLE
        customCancelButtonLL.visibility = View.GONE
        customBackButtonLL.visibility = View.GONE
        titleTV.visibility = View.GONE
    }

    private fun fetchContentData() = contentStore.getContentByReferenceID(
        "routine_$routineID",
        this
    )

    override fun onContentFetchedListener(content: Content?) {
        if (content != null) {
            this.content = content
            processContent(content)
        } else {
            CrashLogger.logAndPrintException(
                AtomException.IsNotValidToProceed(
                    this,
                    "Content Fetched from $routineID was null"
                )
            )
            finish()
        }
    }

    private fun setupTitle(next: String) {
        titleTV.text = fragments[next]?.title
    }

    /**
     * `nodePathIDMap` holds a 1-based path number per node. Example: a node at index 1 of a 4-node
     * path gives max 4, and step 2 is set after 360 ms. Nodes absent from the map slide the bar up
     * by its own height and fade it out over 500 ms.
     */
    private fun setupProgress(next: String) {
        with(requireNotNull(flowPath)) {
            if (nodePathIDMap[next] != null) {
                // Cancelling and forcing alpha 1 before `VISIBLE` ensures a fade-out still running
                // from an earlier node cannot leave the bar invisible.
                progressBar.animate().cancel()
                progressBar.alpha = 1f
                progressBar.visibility = View.VISIBLE
                val path = paths[nodePathIDMap[next]!!.toInt() - 1]
                val counter = path.nodes.indexOf(next)
                val size = path.nodes.size
                progressBar.max = size
                lifecycleScope.launch {
                    delay(360)
                    progressBar.step = counter + 1
                }
            } else {
                progressBar.animate().translationY(-progressBar.height.toFloat()).alpha(0f)
                    .setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Resetting the translation lets the next shown node display the bar
                            // in its normal position.
                            progressBar.translationY = 0f
                            progressBar.visibility = View.GONE
                        }
                    })
            }
        }
        fragments[next]?.title = "A fitter, stronger you"
    }

    private fun setupCustomBackButton(next: String) {
        customBackButtonLL.visibility =
            if ((hideBackButton[next] == null) && (next != FRAGMENT_START_NODE_NAME)) View.VISIBLE else View.INVISIBLE
    }

    private fun setupCustomCancelButton(next: String) {
        customCancelButtonLL.visibility =
            if (hideCancelButton[next] == null) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Can run twice: once when content arrives and again from `onRewardsFetch` if content is
     * already present. Each run clears and rebuilds the fragments and restarts the flow at the
     * start node. Any exception during parsing or launching is logged and closes the activity.
     */
    private fun processContent(content: Content?) {
        try {
            requireNotNull(content)
            val contentJSON = content.content

            clearFragmentData()
            populateFragmentData(contentJSON)

            initFlow()
            trackPageNumber(ANALYTICS_EVENT_RITUAL_SETUP, flowStack.size)
            isLoading(false)
        } catch (e: Exception) {
            CrashLogger.logAndPrintException(e)
            finish()
        }
    }

    private fun clearFragmentData() {
        fragments.clear()
        flowPath = null
        hideCancelButton.clear()
        hideBackButton.clear()
    }

    private fun populateFragmentData(contentJSON: String) {
        fragments.putAll(ContentFragmentManager.getFragments(contentJSON))
        // Only the first flow path entry is used. A missing entry or a non-FlowPath value throws,
        // and `processContent` catches it.
        flowPath = ContentFragmentManager.getFlowPathData(contentJSON)[0] as FlowPath
        hideBackButton.putAll(ContentFragmentManager.getBackButtonData(contentJSON))
        hideCancelButton.putAll(ContentFragmentManager.getCancelButtonData(contentJSON))
    }

    /**
     * `whenResumed` suspends until the start fragment reaches RESUMED, so the gesture removal acts
     * on a fragment whose view exists.
     */
    private suspend fun removeBackGesture() {
        requireNotNull(fragments[FRAGMENT_START_NODE_NAME]).whenResumed {
            requireNotNull(fragments[FRAGMENT_START_NODE_NAME]).removeBackNavigationGestures()
        }
    }

    /**
     * The start fragment replaces the container without a back stack entry, and the stack is reset
     * to just the start node, so the first tracked page number is 1.
     */
    private fun initFlow() {
        launchFragment(fragments[FRAGMENT_START_NODE_NAME])
        flowStack.clear()
        pushFragmentNameToStack(FRAGMENT_START_NODE_NAME)
        setupHeader(FRAGMENT_START_NODE_NAME)
        lifecycleScope.launch { removeBackGesture() }
    }

    /**
     * Reaching the finish node here closes the activity without granting rewards; the reward chain
     * only starts from `onActionEvent`.
     */
    private fun changeFragment(next: String, ritualSetting: RitualSetting?) {
        // Returning to the start node re-applies the gesture removal, because the start fragment
        // is shown again.
        if (FRAGMENT_START_NODE_NAME == next) {
            lifecycleScope.launch { removeBackGesture() }
        }
        if (FRAGMENT_END_NODE_NAME == next) {
            finish()
            return
        }
        setupHeader(next)
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.ease_out_fade_in,
                R.anim.ease_out_fade_out,
                R.anim.ease_out_fade_in,
                R.anim.ease_out_fade_out
            )
            replace(
                R.id.fragment,
                requireNotNull(fragments[next])
            )
            val nextFragment = fragments[next]
            val bundle = nextFragment?.arguments
            // User and ritual-setting arguments are added only when the target fragment already
            // has an arguments bundle. The ritual setting is also kept in `tempRitualSetting` so
            // back navigation can pass it again.
            if (nextFragment != null && bundle != null) {
                bundle.putString("userID", user.uid)
                if (ritualSetting != null) {
                    tempRitualSetting = ritualSetting
                    bundle.putParcelable("reminderSetting", ritualSetting)
                }
            }
            nextFragment?.arguments = bundle
            addToBackStack(null)
            // `commitAllowingStateLoss` lets the transaction proceed after state is saved, at the
            // cost that it may not be restored.
            commitAllowingStateLoss()
        }
        // Pushed after the transaction so the stack top matches the fragment now on screen.
        flowStack.add(next)
        trackPageNumber(ANALYTICS_EVENT_RITUAL_SETUP, flowStack.size)
    }

    private fun isBackToActivity(): Boolean = (hideBackButton[flowStack.peek()] != null)

    fun onBackButtonClick(view: View) = onBackPressed()

    fun onCancelButtonClick(view: View) = finish()

    override fun onActionEvent(actionEvent: ActionEvent) {
        // For the finish node this starts the asynchronous reward chain instead of changing
        // fragments; the activity closes later, in `launchNextActivity`.
        if (FRAGMENT_END_NODE_NAME == actionEvent.next) {
            rewardUserOnFlowCompletion(actionEvent)
            createUserRewards()
        } else {
            changeFragment(actionEvent.next, actionEvent.ritualSetting)
        }
    }

    private fun isLoading(isLoading: Boolean) {
        if (isLoading) {
            target.visibility = View.GONE
            loader.visibility = View.VISIBLE
        } else {
            // Showing the content also makes the progress bar visible; `setupProgress` may then
            // start fading it out if the current node is in no path.
            progressBar.visibility = View.VISIBLE
            loader.visibility = View.GONE
            target.visibility = View.VISIBLE
        }
    }

    private fun rewardUserOnFlowCompletion(e: ActionEvent) {
        // The grant uses the event's task type to select entries from `rewardsMap`. The updated
        // session is saved right away.
        GameUtil.giveReward(gameSession, e.taskEventType, rewardsMap)
        putGameSessionObjectInSharedPref(gameSession)
    }

    /**
     * Copies the session's pending reward values into a fresh list, which stays empty if the
     * session has none. The list is then written to the store.
     */
    fun createUserRewards() {
        userRewards.clear()
        gameSession?.userRewards?.let {
            for ((_, value) in it) {
                userRewards.add(value)
            }
        }
        updateUserRewardsInDb()
    }

    private fun fetchRewards() {
        val referenceID = "routine_$routineID"
        // Example: routineID "abc" gives one key "routine_abc::" followed by
        // `RewardReferenceType.RITUAL` as a string.
        val referenceIDsType = arrayListOf("$referenceID::${RewardReferenceType.RITUAL}")
        rewardStore.getRewardsByReferenceTypesIDs(referenceIDsType, this)
    }

    private fun updateUserRewardsInDb() = userRewardStore.create(userRewards, this)

    private fun putGameSessionObjectInSharedPref(gameSession: GameSession?) {
        sharedPrefManager.setGameSession(gameSession)
    }

    override fun onRewardsFetch(rewards: List<Reward>?) {
        // A null result adds nothing, and the flow is still rebuilt if the content has arrived.
        // Whichever fetch finishes last therefore builds the flow once all available data is
        // present.
        rewards?.let {
            this.rewards.addAll(it)
            GameUtil.processRewards(it, rewardsMap)
        }
        content?.let { processContent(it) }
    }

    /**
     * Example: user rewards coin 5, coin 3 and gem 1, with existing totals coin 10 and xp 2, give
     * coin 18, gem 1 and xp 2. Rewards without a type are pooled under a single fallback key.
     */
    private fun updateUserGameProgress() {
        rewardTypeQuantitiesMap = hashMapOf()
        for (reward in userRewards) {
            var rewardCount: Long = 0
            val rewardType = reward.rewardType?.name
            if (rewardTypeQuantitiesMap.containsKey(rewardType ?: "")) {
                rewardCount = requireNotNull(rewardTypeQuantitiesMap[rewardType ?: ""])
            }
            rewardTypeQuantitiesMap[rewardType ?: ""] = rewardCount + reward.quantity
        }

        val existingRewardQties = userGameProgress.rewardQty
        if (existingRewardQties != null && existingRewardQties.isNotEmpty()) {
            // add the existing quantities to the updating map
            for ((key, existingRewardCount) in existingRewardQties) {
                val newRewardCount = rewardTypeQuantitiesMap[key] ?: 0
                rewardTypeQuantitiesMap[key] = newRewardCount + existingRewardCount
            }
        }
        // The store replies through `onRewardsUpdateComplete`, which continues the chain.
        userGameProgressStore.updateUserRewards(rewardTypeQuantitiesMap, userGameProgress, this)
    }

    override fun onUserRewardsFetch(userRewards: List<UserReward>) = Unit

    override fun onUserRewardFetch(userReward: UserReward) = Unit

    /**
     * Runs once the store has saved the user rewards. Afterwards the session's pending rewards are
     * emptied and saved, so a later `createUserRewards` starts from an empty map.
     */
    override fun onUserRewardsUpdate(userRewards: List<UserReward>) {
        updateUserGameProgress()
        gameSession?.userRewards = hashMapOf()
        putGameSessionObjectInSharedPref(gameSession)
    }

    override fun onComplete(userReward: UserReward) = Unit

    override fun onRewardUpdateComplete(updatedRewardQty: Long, userReward: UserReward) = Unit

    /**
     * Writes the new totals into the cached progress, replacing each key's value rather than
     * adding to it, then persists it before moving to tree processing.
     */
    override fun onRewardsUpdateComplete(rewardTypeQuantitiesMap: Map<String, Long>) {
        if (userGameProgress.rewardQty == null) {
            userGameProgress.rewardQty = hashMapOf()
        }
        rewardTypeQuantitiesMap.forEach { (key: String, value: Long) ->
            requireNotNull(userGameProgress.rewardQty)[key] = value
        }
        sharedPrefManager.setUserGameProgress(userGameProgress)
        processTreePlantation()
    }

    /**
     * `!!` throws if the start node has no fragment; the only caller runs inside
     * `processContent`'s try block.
     */
    private fun launchFragment(fragment: androidx.fragment.app.Fragment?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, fragment!!)
            .commitAllowingStateLoss()
    }

    private fun pushFragmentNameToStack(fragmentNodeName: String) {
        flowStack.push(fragmentNodeName)
    }

    private fun setupHeader(next: String) {
        // The back button is always hidden after a header update, whatever `hideBackButton` holds
        // for the node.
        setupProgress(next)
        customBackButtonLL.visibility = View.GONE
    }

    /**
     * The activity finishes right after starting the next one, so it is not left underneath.
     */
    private fun launchNextActivity(nextActivity: Class<*>) {
        startActivity(getNextActivityIntent(nextActivity))
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        finish()
    }

    private fun getNextActivityIntent(nextActivity: Class<*>): Intent = Intent(this, nextActivity)
        .apply {
            // RewardActivity receives the user rewards and fetched rewards as extras. Any other
            // target gets NEW_TASK and CLEAR_TASK, which makes it the root of a new task.
            if (nextActivity == RewardActivity::class.java) {
                putParcelableArrayListExtra(RewardActivity.KEY_INTENT_USER_REWARDS, userRewards)
                putParcelableArrayListExtra(RewardActivity.KEY_INTENT_REWARDS, rewards)
            } else {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }

    /**
     * `requireNotNull` throws if the progress has no ID. The listener is bound to this activity,
     * and only a success result moves on to HomeActivity.
     */
    private fun processTreePlantation() {
        ShopService().processQueueTreeAsync(this, requireNotNull(userGameProgress.id))
            .addOnSuccessListener(this) { trees ->
                this.trees.addAll(trees)
                launchNextActivity(HomeActivity::class.java)
            }
    }

    /**
     * Analytics errors are swallowed so tracking can never interrupt navigation. The page number
     * sent is the current stack size.
     */
    private fun trackPageNumber(event: String, pageNumber: Int) {
        try {
            val props = HashMap<String, Any?>()
            props["Page Number"] = pageNumber
            AnalyticsManager.track(event, props)
        } catch (ex: Exception) {
        }
    }

    private fun initListeners() {}

    override fun onComplete() = Unit
    override fun onCompleteListener() = Unit
    override fun onUserGameProgressFetch(userGameProgress: UserGameProgress) = Unit
    override fun onComplete(reward: Reward) = Unit
    override fun onLevelUpdateComplete(levelNumber: Int) = Unit
    override fun onRewardStreakUpdateComplete(
        rewardTypeQuantitiesMap: MutableMap<String, Long>,
        userStreak: UserStreak
    ) = Unit

    override fun onRewardsStreaksUpdateComplete(
        rewardTypeQuantitiesMap: MutableMap<String, Long>,
        streakMap: Map<String, UserStreak>
    ) = Unit
}
