package com.lorberia.thrive.screens.content

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lorberia.commons.logging.CrashLogger
import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.StepProgressBar
import com.lorberia.thrive.common.ui.content.fragment.ContentAudioFragment
import com.lorberia.thrive.common.ui.content.fragment.ContentAudioFragmentCallback
import com.lorberia.thrive.common.ui.content.fragment.ContentBaseFragment
import com.lorberia.thrive.common.ui.content.fragment.ContentExoplayerFragment
import com.lorberia.thrive.common.ui.content.fragment.ContentFragmentManager
import com.lorberia.thrive.common.ui.view.CustomProgressBar
import com.lorberia.thrive.databinding.ActivityContentFlowBinding
import com.lorberia.thrive.domain.model.home.ArticleTaskModel
import com.lorberia.thrive.domain.model.home.BaseTaskModel
import com.lorberia.thrive.domain.model.home.MeditationTaskModel
import com.lorberia.thrive.domain.model.home.getTaskType
import com.lorberia.thrive.domain.model.journeys.JourneysModel
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.domain.usecase.GameUtil
import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.events.DimEvent
import com.lorberia.thrive.events.GiveRewardEvent
import com.lorberia.thrive.helpers.RewardHelper
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.content.Content
import com.lorberia.thrive.models.content.FlowPath
import com.lorberia.thrive.models.course.TaskEventType
import com.lorberia.thrive.models.game.GameSession
import com.lorberia.thrive.models.game.Reward
import com.lorberia.thrive.models.game.RewardReferenceType
import com.lorberia.thrive.store.game.RewardStore
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import java.util.Stack
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Plays one task's content: a graph of content pages keyed by node name, from "$start" to
 * "$finish". The pages come from the task's content JSON through ContentFragmentManager; flowStack
 * mirrors the fragment back stack so back can rebuild the header of the page it returns to. At the
 * end the answers and the task progress are saved, the rewards are given through RewardHelper and
 * the rewards screen opens.
 */
@AndroidEntryPoint
class ContentFlowActivity :
    Hilt_ContentFlowActivity<ContentFlowViewModel, ActivityContentFlowBinding>(),
    ContentBaseFragment.ActionEventListener,
    ContentBaseFragment.DimEventListener,
    ContentAudioFragmentCallback,
    RewardHelper.OnRewardCompleteEvent {

    /**
     * Pages that want the first look at back (a playing meditation or workout asks before
     * quitting). Returning true consumes the back press.
     */
    interface OnBackPressedListener {
        fun onBackPressed(): Boolean
    }

    companion object {
        const val KEY_INTENT_USER_FLOW = "INTENT_USER_FLOW"
        const val KEY_INTENT_SELECTED_TASK_RANK = "selectedTaskRank"
        const val ANALYTICS_EVENT_FLOW_COMPLETED = "FLOW_COMPLETED"

        const val KEY_JOURNEYTASKMODEL = "KEY_JOURNEYTASKMODEL"
        const val KEY_TYPE = "KEY_TYPE"
        const val KEY_MEDITATION = "KEY_MEDITATION"
        const val KEY_ISREAD = "KEY_ISREAD"
        const val KEY_ISTODAY = "KEY_ISTODAY"
        const val KEY_JOURNEY = "KEY_JOURNEY"
        const val KEY_JOURNEYSECTIONID = "KEY_JOURNEYSECTIONID"
        const val KEY_JOURNEYSECTIONRANK = "KEY_JOURNEYSECTIONRANK"
        const val KEY_SPECIAL_ARTICLE_JOURNEYID = "KEY_SPECIAL_ARTICLE_JOURNEYID"
        const val KEY_SPECIAL_ARTICLE_JOURNEYSECTIONID = "KEY_SPECIAL_ARTICLE_JOURNEYSECTIONID"
        const val KEY_SPECIAL_ARTICLE_JOURNEYSECTIONRANK = "KEY_SPECIAL_ARTICLE_JOURNEYSECTIONRANK"
        const val KEY_NEXTARTICLE_TASK = "KEY_NEXTARTICLE_TASK"
        const val KEY_RECENT_TASK_IN_PROGRESS = "KEY_RECENT_TASK_IN_PROGRESS"

        /**
         * Rule-engine event sent when a flow reaches its end, followed by the task type, e.g.
         * "TASK_COMPLETED_MEDITATION".
         */
        const val EVENT_TASK_COMPLETED = "TASK_COMPLETED_"

        private const val FRAGMENT_START_NODE_NAME = "\$start"
        private const val FRAGMENT_END_NODE_NAME = "\$finish"
    }

    @Inject
    lateinit var eventManager: IEventManager

    var journeyMetaData: JourneysModel? = null
    var journeytaskModel: BaseTaskModel? = null

    private var journeyId: String = ""
    private var journeySectionId: String = ""
    private var journeySectionRank: Long = 0L
    private var isTaskOfToday = true
    private var isRead = false
    private var isMeditationFlow = false
    private var taskType: String? = null
    private var userFlow: String? = null
    private var specialArticleJourneyId = ""
    private var specialArticleJourneySectionId = ""
    private var specialArticleJourneySectionRank = 0L
    private var nextArticleTask: ArrayList<ArticleTaskModel>? = null
    private var recentTaskInProgress: BaseTaskModel? = null

    var fragments = hashMapOf<String, ContentBaseFragment>()
    private var flowPaths: List<FlowPath> = emptyList()
    private var progress = hashMapOf<String, Int>()
    private var hideBackButton = hashMapOf<String, Boolean?>()
    private var hideCancelButton = hashMapOf<String, Boolean?>()
    private var showSkipButton = hashMapOf<String, Boolean?>()
    private var flowStack = Stack<String>()

    private var content: Content? = null
    private var gameSession: GameSession? = null
    private val rewardsMap = hashMapOf<String, List<Reward>>()
    private var startDate: Date = Utils.getTodaysDate()

    private var rewardIntent: Intent? = null
    private var isRewardRequested = false
    private var isFlowFinished = false
    private var isProgressUpdated = false
    private var finishEventType: TaskEventType? = null

    val contentFlowBinding: ActivityContentFlowBinding
        get() = binding

    val navigationHeader: View?
        get() = binding.navigationHeader.root

    // Views from the binding
    private val stepProgressBar: StepProgressBar get() = binding.navigationHeader.pbSteps
    private val progressBar: CustomProgressBar get() = binding.navigationHeader.progressBar
    private val loader: LinearLayout get() = binding.fragmentHolder.loader
    private val target: FrameLayout get() = binding.fragmentHolder.fragment
    private val titleTV: TextView get() = binding.navigationHeader.tvFragmentTitle
    private val customBackButtonLL: LinearLayout get() = binding.navigationHeader.llBtnBack
    private val customCancelButtonLL: LinearLayout get() = binding.navigationHeader.llBtnCancel
    private val skipButton: TextView get() = binding.navigationHeader.btnSkip

    override fun getViewModelBaseClass(): Class<ContentFlowViewModel> =
        ContentFlowViewModel::class.java

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> ActivityContentFlowBinding =
        ContentFlowActivityInflater

    override fun onCreate(
        savedInstanceState: Bundle?,
        viewModel: ContentFlowViewModel,
        binding: ActivityContentFlowBinding
    ) {
        processInputData()
        val task = journeytaskModel
        if (task == null) {
            CrashLogger.logAndPrintException(
                IllegalStateException("ContentFlowActivity opened without $KEY_JOURNEYTASKMODEL")
            )
            finish()
            return
        }
        initVariables(task)
        initListeners()
        setupViews()
        initObservers()
        fetchData(task)
    }

    /**
     * Reads the extras the openers (calendar, game, perform habit) send.
     */
    private fun processInputData() {
        journeytaskModel = intent.getParcelableExtra(KEY_JOURNEYTASKMODEL)
        taskType = intent.getStringExtra(KEY_TYPE)
        isMeditationFlow = intent.getBooleanExtra(KEY_MEDITATION, journeytaskModel is MeditationTaskModel)
        isRead = intent.getBooleanExtra(KEY_ISREAD, false)
        isTaskOfToday = intent.getBooleanExtra(KEY_ISTODAY, true)
        journeyId = intent.getStringExtra(KEY_JOURNEY) ?: journeytaskModel?.journeyId ?: ""
        journeySectionId = intent.getStringExtra(KEY_JOURNEYSECTIONID) ?: journeytaskModel?.journeySectionId ?: ""
        journeySectionRank = intent.getLongExtra(KEY_JOURNEYSECTIONRANK, journeytaskModel?.journeySectionRank ?: 0L)
        specialArticleJourneyId = intent.getStringExtra(KEY_SPECIAL_ARTICLE_JOURNEYID) ?: ""
        specialArticleJourneySectionId = intent.getStringExtra(KEY_SPECIAL_ARTICLE_JOURNEYSECTIONID) ?: ""
        specialArticleJourneySectionRank = intent.getLongExtra(KEY_SPECIAL_ARTICLE_JOURNEYSECTIONRANK, 0L)
        nextArticleTask = intent.getParcelableArrayListExtra(KEY_NEXTARTICLE_TASK)
        recentTaskInProgress = intent.getParcelableExtra(KEY_RECENT_TASK_IN_PROGRESS)
        userFlow = intent.getStringExtra(KEY_INTENT_USER_FLOW)
    }

    private fun initVariables(task: BaseTaskModel) {
        // The rewards of this flow are collected in the stored game session, created once.
        gameSession = mPreferenceUtils.getGameSession()
        if (gameSession == null) {
            gameSession = GameSession().also {
                GameUtil.createGameSession(it)
                mPreferenceUtils.setGameSession(it)
            }
        }
        // Set at once so the pages can read the task from RewardHelper; set again when the rewards
        // and the user's start date arrive.
        initRewardHelper(task)
    }

    private fun initRewardHelper(task: BaseTaskModel) {
        RewardHelper.init(
            rewardsMap, task, journeyId, journeySectionId, startDate,
            journeySectionRank, isRead, this
        )
    }

    /**
     * Back and cancel are wired in the header layout (onBackButtonClick / onCancelButtonClick).
     */
    private fun initListeners() {
        skipButton.setOnClickListener { onSkipButtonClick(it) }
    }

    private fun setupViews() {
        stepProgressBar.visibility = View.INVISIBLE
        progressBar.visibility = View.GONE
        customBackButtonLL.visibility = View.GONE
        customCancelButtonLL.visibility = View.GONE
        skipButton.visibility = View.GONE
        titleTV.text = journeytaskModel?.title
        isLoading(true)
    }

    private fun initObservers() {
        viewModel.user.observe(this, FunctionObserver { user: UserModel ->
            // Day numbers are counted from the user's start date in the user's own time zone.
            startDate = Utils.resetTimeZone(user.startDate, user.utcOffset)
            RewardHelper.setStartDate(startDate)
        })
        viewModel.journeyMetaData.observe(this, FunctionObserver { metaData: JourneysModel ->
            journeyMetaData = metaData
            content?.let { processContent(it) }
        })
        viewModel.taskContent.observe(this, FunctionObserver { taskContent: Content ->
            content = taskContent
            // The audio page reads the journey's preferences when it opens, so the pages are built
            // once both have arrived.
            if (journeyMetaData != null) processContent(taskContent)
        })
        viewModel.errorLiveData.observe(this, FunctionObserver { e: Exception ->
            CrashLogger.logAndPrintException(e)
            // Without the journey the pages cannot be built.
            if (journeyMetaData == null) finish()
        })
    }

    private fun fetchData(task: BaseTaskModel) {
        viewModel.getUser()
        viewModel.getJourneyMetaData(journeyId)
        viewModel.getTaskContent(requireNotNull(task.id))
        fetchRewards(task)
    }

    private fun fetchRewards(task: BaseTaskModel) {
        val referenceIDsType = arrayListOf(
            "${task.id}::${RewardReferenceType.TASK}",
            "$journeyId::${RewardReferenceType.STREAK}",
            "$journeyId::${RewardReferenceType.COURSE}"
        )
        viewModel.rewardStore.getRewardsByReferenceTypesIDs(
            referenceIDsType,
            object : RewardStore.OnCompleteListener {
                override fun onRewardsFetch(rewards: List<Reward>?) {
                    rewards?.let { GameUtil.processRewards(it, rewardsMap) }
                    initRewardHelper(task)
                }

                override fun onComplete(reward: Reward?) = Unit
            }
        )
    }

    private fun processContent(content: Content) {
        // The pages are built once; a late second delivery of the same content changes nothing.
        if (fragments.isNotEmpty()) return
        try {
            populateFragmentData(content.content)
            initFlow()
            isLoading(false)
        } catch (e: Exception) {
            CrashLogger.logAndPrintException(e)
            finish()
        }
    }

    private fun populateFragmentData(contentJSON: String) {
        fragments.putAll(
            ContentFragmentManager.getFragments(contentJSON, journeyMetaData?.title, userFlow)
        )
        fragments.values.filterIsInstance<ContentAudioFragment>().forEach {
            it.setContentAudioFragmentCallback(this)
        }
        flowPaths = ContentFragmentManager.getFlowPathData(contentJSON)
        progress.putAll(ContentFragmentManager.getProgressData(contentJSON))
        hideBackButton.putAll(ContentFragmentManager.getBackButtonData(contentJSON))
        hideCancelButton.putAll(ContentFragmentManager.getCancelButtonData(contentJSON))
        showSkipButton.putAll(ContentFragmentManager.getSkipButtonData(contentJSON))
    }

    private fun initFlow() {
        // The start page has no back-stack entry, so back from it leaves the flow.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, requireNotNull(fragments[FRAGMENT_START_NODE_NAME]))
            .commitAllowingStateLoss()
        flowStack.push(FRAGMENT_START_NODE_NAME)
        setupHeader(FRAGMENT_START_NODE_NAME)
    }

    private fun changeFragment(next: String) {
        val nextFragment = fragments[next]
        if (nextFragment == null) {
            CrashLogger.logAndPrintException(IllegalStateException("No content page named $next"))
            return
        }
        setupHeader(next)
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            replace(R.id.fragment, nextFragment)
            // Paired with flowStack below, so both stacks stay the same depth for back.
            addToBackStack(next)
            commitAllowingStateLoss()
        }
        flowStack.push(next)
    }

    private fun setupHeader(next: String) {
        setupStepProgress(next)
        setupProgress(next)
        customBackButtonLL.visibility =
            if (hideBackButton[next] == null && next != FRAGMENT_START_NODE_NAME) View.VISIBLE else View.INVISIBLE
        customCancelButtonLL.visibility =
            if (hideCancelButton[next] == null) View.VISIBLE else View.INVISIBLE
        skipButton.visibility = if (showSkipButton[next] != null) View.VISIBLE else View.GONE
    }

    /**
     * The step bar counts the pages of the path (content or quiz) the node belongs to; a node on no
     * path hides it.
     */
    private fun setupStepProgress(next: String) {
        val flowPath = flowPaths.firstOrNull { it.nodePathIDMap[next] != null }
        if (flowPath != null) {
            stepProgressBar.animate().cancel()
            stepProgressBar.alpha = 1f
            stepProgressBar.visibility = View.VISIBLE
            val path = flowPath.paths[requireNotNull(flowPath.nodePathIDMap[next]) - 1]
            stepProgressBar.max = path.nodes.size
            val step = path.nodes.indexOf(next) + 1
            lifecycleScope.launch {
                delay(360)
                stepProgressBar.step = step
            }
        } else {
            stepProgressBar.animate().translationY(-stepProgressBar.height.toFloat()).alpha(0f)
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        stepProgressBar.translationY = 0f
                        stepProgressBar.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * The progress bar follows the node's "progress" value; a node without one hides it.
     */
    private fun setupProgress(next: String) {
        val value = progress[next]
        if (value == null || value < 0) {
            progressBar.visibility = View.GONE
            return
        }
        progressBar.visibility = View.VISIBLE
        progressBar.progress = value
    }

    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(R.id.fragment)
        if (current is OnBackPressedListener && current.onBackPressed()) {
            return
        }
        // A page laid over the flow, such as the audio preferences, is closed first.
        if (current != null && current !is ContentBaseFragment) {
            super.onBackPressed()
            return
        }
        if (flowStack.size > 1 && hideBackButton[flowStack.peek()] == null) {
            flowStack.pop()
            setupHeader(flowStack.peek())
            super.onBackPressed()
        } else {
            finish()
        }
    }

    fun onBackButtonClick(view: View) = onBackPressed()

    fun onCancelButtonClick(view: View) = finish()

    fun onSkipButtonClick(view: View) {
        currentPage()?.onSkipPressed()
    }

    private fun currentPage(): ContentBaseFragment? =
        if (flowStack.empty()) null else fragments[flowStack.peek()]

    fun isMeditation(): Boolean = isMeditationFlow

    override fun onActionEvent(actionEvent: ActionEvent) {
        val next = actionEvent.next
        val isEnd = next == null || next.contains("finish")
        // The workout page sends its action only after it has given the reward itself.
        if (currentPage() is ContentExoplayerFragment) {
            isRewardRequested = true
        }
        actionEvent.taskEventType?.let { eventType ->
            if (isEnd) {
                finishEventType = eventType
                RewardHelper.setTaskEventType(eventType)
            } else if (currentPage() !is ContentAudioFragment) {
                // Rewards of the steps on the way (a correct quiz answer, a page read) are
                // collected in the session and handed out with the final reward. The audio page's
                // own event is given by the playback service when the meditation ends.
                GameUtil.giveReward(gameSession, eventType, rewardsMap)
                mPreferenceUtils.setGameSession(gameSession)
            }
        }
        if (actionEvent.isMarkCompletion && !isMediaFlow()) {
            updateTaskProgress()
        }
        if (isEnd) {
            finishFlow()
        } else {
            changeFragment(requireNotNull(next))
        }
    }

    override fun giveRewardEvent(rewardEvent: GiveRewardEvent) {
        // The audio page's reward is given by the playback service when the meditation ends, on
        // the same condition.
        if (rewardEvent.isGiveReward) isRewardRequested = isRewardExpected()
    }

    override fun onDimEvent(dimEvent: DimEvent) {
        val header = navigationHeader ?: return
        header.animate()
            .alpha(if (dimEvent.isDim) 0f else 1f)
            .setDuration(resources.getInteger(R.integer.content_audio_fragment_dim_animation).toLong())
            .setListener(
                DimAnimatorListener(dimEvent, this, if (dimEvent.isDim) View.INVISIBLE else View.VISIBLE)
            )
    }

    override fun savePreferences() {
        journeyMetaData?.let {
            viewModel.updateActivePreferences(mPreferenceUtils, it.availablePreferencesModel)
        }
    }

    override fun onRewardComplete(intent: Intent) {
        // The rewards screen also gets this flow's extras (the task, the day's next articles).
        rewardIntent = intent.putExtras(this.intent)
        if (isFlowFinished) launchRewardActivity()
    }

    /**
     * A flow with a meditation or workout page saves progress and gives its reward from that page.
     */
    private fun isMediaFlow() =
        fragments.values.any { it is ContentAudioFragment || it is ContentExoplayerFragment }

    private fun isRewardExpected() =
        !RewardHelper.isTaskCompleted() || RewardHelper.isFlowInitiatedFromGame(userFlow)

    private fun finishFlow() {
        if (isFlowFinished) return
        isFlowFinished = true
        saveResponses()
        if (!isMediaFlow()) {
            updateTaskProgress()
            if (!isRewardRequested && isRewardExpected()) {
                isRewardRequested = true
                // The last page's event, or a page read when it sent none.
                RewardHelper.setTaskEventType(finishEventType ?: TaskEventType.PAGE_READ)
                RewardHelper.giveReward(this)
            }
        }
        when {
            rewardIntent != null -> launchRewardActivity()
            // The rewards screen opens once the rewards are stored (onRewardComplete).
            isRewardRequested -> isLoading(true)
            else -> {
                // Without a rewards screen the completion is tracked here; the rewards screen tracks
                // it itself and presents the interaction a matched rule brings.
                journeytaskModel?.let { eventManager.trackEvent(EVENT_TASK_COMPLETED + it.getTaskType()) }
                finish()
            }
        }
    }

    /**
     * Adds the task to the day's progress (the first task of a day creates the day's entry) and to
     * the user's journey; the view model then updates the day's completion status. A task already
     * done is not written again.
     */
    private fun updateTaskProgress() {
        if (isProgressUpdated || isRead) return
        isProgressUpdated = true
        val task = journeytaskModel ?: return
        val day = 1 + Utils.zerothHourDaysBetween(startDate, Utils.getTodaysDate()).toInt()
        if (task.rank == 1L) {
            viewModel.addUserDayProgressTask(task, journeyId, journeySectionId, day, journeySectionRank)
        } else {
            viewModel.updateUserDayProgressTask(
                task, journeyId, journeySectionId, day, journeySectionRank, isTaskOfToday
            )
        }
        viewModel.addTaskToUserJourney(requireNotNull(task.id), journeyId, day)
    }

    /**
     * The answers of every page that recorded one, keyed by node name.
     */
    private fun saveResponses() {
        val task = journeytaskModel ?: return
        val responses = JSONObject()
        for ((node, fragment) in fragments) {
            if (fragment.result.length() > 0) responses.put(node, fragment.result)
        }
        if (responses.length() == 0) return
        viewModel.saveResponses(
            responses.toString(), task, journeyId, viewModel.user.value?.name ?: ""
        )
    }

    private fun launchRewardActivity() {
        startActivity(requireNotNull(rewardIntent))
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        finish()
    }

    private fun isLoading(isLoading: Boolean) {
        loader.visibility = if (isLoading) View.VISIBLE else View.GONE
        // A clickable loader takes the touches meant for the page under it while it shows.
        loader.isClickable = isLoading
        target.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        RewardHelper.dispose()
        super.onDestroy()
    }
}
