/*
 * Builds one screen of day-by-day tasks from LiveData held by the activity-scoped HomeViewModel.
 * The three-argument onCreate hook resets view state and starts the loading trace, and
 * onViewCreated attaches observers that redraw the day strip, the card pager, the article list,
 * the daily-goal tile and the rating row each time their data changes. Tapping a day asks the view
 * model to reload tasks and articles for that offset. Taps on cards start the content, workout or
 * ritual-edit screens, with extras taken from the current selection. Day offsets are zero-based,
 * while the day numbers that are shown, stored and sent are offset plus one.
 */
package com.lorberia.thrive.screens.home.calendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.lorberia.thrive.R
import com.lorberia.thrive.databinding.ContentCalendarDailyViewBinding
import com.lorberia.thrive.databinding.FragmentCalendarDailyViewBinding
import com.lorberia.thrive.databinding.LayoutEmailNudgeBinding
import com.lorberia.thrive.databinding.ToastTaskLockedBinding
import com.lorberia.thrive.domain.model.home.ArticleTaskModel
import com.lorberia.thrive.domain.model.home.BaseTaskModel
import com.lorberia.thrive.domain.model.home.CalendarTaskModel
import com.lorberia.thrive.domain.model.home.FitnessTaskModel
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.engine.presenter.PresenterStatus
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.helpers.performance.PerformanceTracer
import com.lorberia.thrive.screens.MilestoneDescriptionActivity
import com.lorberia.thrive.screens.content.ContentFlowActivity
import com.lorberia.thrive.screens.home.DialogAppRating
import com.lorberia.thrive.screens.home.FragmentLoadedListener
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.HomeViewModel
import com.lorberia.thrive.screens.home.adapters.ArticleListAdapter
import com.lorberia.thrive.screens.home.adapters.CalendarListAdapter
import com.lorberia.thrive.screens.home.adapters.MeditationAdapter
import com.lorberia.thrive.screens.rating.RatingFeedbackActivity
import com.lorberia.thrive.screens.ritualsetup.RitualEditFlowActivity
import com.lorberia.thrive.screens.tasksession.PerformHabitActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject

/**
 * The home tab: the day strip, the day's meditation (or workout) card, its articles, the daily
 * goal tile, the day rating row, the mascot and, for guests, the e-mail nudge. Shares
 * HomeViewModel with HomeActivity.
 */
@AndroidEntryPoint
class CalendarDailyViewBindingFragment :
    Hilt_CalendarDailyViewBindingFragment<HomeViewModel, FragmentCalendarDailyViewBinding>() {

    /**
     * Times loading from the onCreate hook until updateTaskPager has filled the card pager, which
     * stops the trace each time it completes.
     */
    @Inject
    lateinit var mPerformanceTracer: PerformanceTracer

    /**
     * Asked on every resume for a pending interaction to show as a tile.
     */
    @Inject
    lateinit var eventManager: IEventManager

    /**
     * Set only when the host activity implements FragmentLoadedListener and cleared on detach, so
     * every use of it goes through a null check.
     */
    private var fragmentLoadedListener: FragmentLoadedListener? = null
    /**
     * Kept so later calendar lists reuse one adapter; null makes the next onCalendarTasksChanged
     * create and attach a new one.
     */
    private var calendarListAdapter: CalendarListAdapter? = null
    /**
     * Non-null while a nudge view sits in llTasksContainer, which stops setupEmailNudge from
     * adding a second one.
     */
    private var emailNudgeBinding: LayoutEmailNudgeBinding? = null

    /**
     * The first resume shows what HomeActivity loaded; later ones (back from a task, a new day)
     * reload it.
     */
    private var isFirstResume = true

    override val isActivityViewModel = true

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentCalendarDailyViewBinding =
        FragmentCalendarDailyViewBinding::inflate

    override val title: String?
        get() = TITLE

    private val content: ContentCalendarDailyViewBinding
        get() = binding.contentCalendarDailyView

    /**
     * False when the user, the active map or the FITNESS key is missing, because a null comparison
     * with true fails.
     */
    private val isFitnessUser: Boolean
        get() = viewModel.user.value?.active?.containsKey(JourneyTypeModel.PrimaryHabitJourney.FITNESS) == true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves the listener null, and the header calls in the onCreate hook are
        // then skipped.
        if (context is FragmentLoadedListener) {
            fragmentLoadedListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        fragmentLoadedListener = null
    }

    override fun onCreate(
        instance: Bundle?,
        viewModel: HomeViewModel,
        binding: FragmentCalendarDailyViewBinding
    ) {
        // Started before the views are reset, so the measured time includes the shimmer phase.
        mPerformanceTracer.startTrace(TRACE_CALENDAR_LOADING)
        fragmentLoadedListener?.setFragmentBackgroundForSelectedNavigationItem(null)
        fragmentLoadedListener?.setGameHeaderVisibility(true)
        setupViews()
        // The result comes back through the dailyGoal observer, which shows the tile.
        viewModel.fetchDailyGoal()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop with the view and a recreated
        // view registers a fresh set.
        initListeners()
    }

    override fun onResume() {
        // The as? cast makes this a no-op under any host other than HomeActivity.
        super.onResume()
        (activity as? HomeActivity)?.initLayouts()
        if (isFirstResume) {
            isFirstResume = false
        } else {
            viewModel.getListOfUserProgressState()
        }
        // Runs on every resume, including the first.
        showPendingInteractionTile()
    }

    private fun setupViews() = with(content) {
        // A new view gets new adapters and a new nudge.
        calendarListAdapter = null
        emailNudgeBinding = null
        binding.ivContribution.visibility = View.GONE
        rvCourseSelectionTask.visibility = View.GONE
        // Strip positions match day offsets, which onCalendarTasksChanged relies on when it
        // scrolls to selectedOffset.
        rvCustomCalenderDate.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rvArticleList.layoutManager = LinearLayoutManager(requireContext())
        noArticle.root.visibility = View.GONE
        noTaskDone.root.visibility = View.GONE
        ratingLayout.root.visibility = View.GONE
        viewDailyChest.root.visibility = View.GONE
        // The day strip and the task areas stay under shimmers until their first data arrives.
        calenderShimmer.visibility = View.VISIBLE
        toggleTaskShimmers(true)
        setupMascot()
        setupEmailNudge()
        setupRatingRow()
    }

    private fun initListeners() {
        viewModel.calendarTasks.observe(viewLifecycleOwner) { onCalendarTasksChanged(it) }
        viewModel.meditationTask.observe(viewLifecycleOwner) { updateTaskPager() }
        viewModel.fitnessTask.observe(viewLifecycleOwner) { updateTaskPager() }
        viewModel.ritualSetting.observe(viewLifecycleOwner) { updateTaskPager() }
        viewModel.articleTasks.observe(viewLifecycleOwner) { updateArticleList() }
        viewModel.journeyMetaData.observe(viewLifecycleOwner) { content.tvDescription.text = it.title }
        viewModel.dayCompletionMap.observe(viewLifecycleOwner) { updateRatingRow() }
        // The emission is a pair of goal and collected amount. With targetQuantity 5 and collected
        // 7, the bar's max is 5 and the text reads 5 of 5 because of coerceAtMost, while the
        // unlock label shows since 7 >= 5.
        viewModel.dailyGoal.observe(viewLifecycleOwner) { (goal, collected) ->
            with(content.viewDailyChest) {
                root.visibility = View.VISIBLE
                tvDailyGoalTitle.text = goal.title
                tvDailyGoalDescription.text = getString(
                    R.string.home_calendar_daily_goal_description,
                    goal.targetQuantity,
                    goal.targetRewardType?.let { Utils.getFormattedRewardType(it) } ?: ""
                )
                progressBarDailyGoal.max = goal.targetQuantity
                // The collected amount is a Long narrowed to Int here.
                progressBarDailyGoal.progress = collected.toInt()
                tvDailyProgress.text = getString(
                    R.string.home_calendar_daily_goal_progress,
                    collected.coerceAtMost(goal.targetQuantity.toLong()),
                    goal.targetQuantity
                )
                tvChestUnlock.isVisible = collected >= goal.targetQuantity
                // The listener is replaced on each emission, so it always opens the latest goal's
                // id and type.
                rlDailyChest.setOnClickListener {
                    startActivity(Intent(requireContext(), MilestoneDescriptionActivity::class.java).apply {
                        putExtra(KEY_INTENT_MILESTONE_ID, goal.id)
                        putExtra(KEY_INTENT_MILESTONE_TYPE, goal.type?.name)
                    })
                }
            }
        }
    }

    private fun onCalendarTasksChanged(calendarTasks: List<CalendarTaskModel>) {
        content.calenderShimmer.visibility = View.GONE
        content.rvCustomCalenderDate.visibility = View.VISIBLE
        val adapter = calendarListAdapter
        if (adapter == null) {
            // The list is copied into a new mutable list, so the adapter holds its own list and
            // not the LiveData value.
            calendarListAdapter = CalendarListAdapter(calendarTasks.toMutableList(), ::onDaySelected).also {
                it.currentSelected = viewModel.selectedOffset
                content.rvCustomCalenderDate.adapter = it
            }
        } else {
            adapter.list = calendarTasks.toMutableList()
            adapter.currentSelected = viewModel.selectedOffset
            // The adapter is kept but redrawn in full, with the highlight taken from the view
            // model's selected offset.
            adapter.notifyDataSetChanged()
        }
        content.rvCustomCalenderDate.scrollToPosition(viewModel.selectedOffset)
        updateDayTitle()
        updateRatingRow()
    }

    /**
     * Shows the tasks of the tapped day; days after today are not open yet.
     */
    private fun onDaySelected(position: Int) {
        // Example: with todayOffset 3, a tap on position 5 is refused, the highlight returns to
        // selectedOffset and no data is requested.
        if (position > viewModel.todayOffset) {
            calendarListAdapter?.currentSelected = viewModel.selectedOffset
            showTaskLockedToast(R.string.home_calendar_day_locked_description)
            return
        }
        toggleTaskShimmers(true)
        // Tasks and articles load separately, and each callback hides only its own shimmer, so
        // either part can appear first.
        viewModel.getTask(position, viewModel.todayOffset) {
            updateUISafely { it.contentCalendarDailyView.meditationShimmer.visibility = View.GONE }
        }
        viewModel.syncArticles(position, viewModel.todayOffset) {
            updateUISafely { it.contentCalendarDailyView.articleShimmer.visibility = View.GONE }
        }
        updateDayTitle()
        updateRatingRow()
    }

    private fun updateDayTitle() {
        // Offset 0 is shown as day 1.
        content.tvTitle.text = getString(R.string.home_calendar_day_title, viewModel.selectedOffset + 1)
    }

    /**
     * Shimmers and real content are shown as exact opposites.
     */
    private fun toggleTaskShimmers(show: Boolean) = with(content) {
        meditationShimmer.isVisible = show
        articleShimmer.isVisible = show
        viewMeditation.isVisible = !show
        rvArticleList.isVisible = !show
    }

    /**
     * The card pager shows the workouts of a fitness user and the meditations of everyone else,
     * worded from the ritual setting.
     */
    private fun updateTaskPager() {
        // Called by three observers, it returns early until the ritual setting and the relevant
        // task list are both present.
        val ritualSetting = viewModel.ritualSetting.value ?: return
        val isPastDay = viewModel.selectedOffset < viewModel.todayOffset
        if (isFitnessUser) {
            val workouts = viewModel.fitnessTask.value ?: return
            content.viewMeditation.adapter = FitnessAdapter(
                workouts,
                ritualSetting,
                { _, _, task -> openWorkout(task) },
                ::openRitualEdit
            )
            // The empty panel appears only for a past day with no workouts; an empty list for
            // today shows no panel.
            showNoTaskDone(isPastDay && workouts.isEmpty())
        } else {
            val meditations = viewModel.meditationTask.value ?: return
            content.viewMeditation.adapter = MeditationAdapter(
                meditations,
                ritualSetting,
                { _, isDoAgain, task -> openContentFlow(task, isDoAgain, true) },
                ::openRitualEdit
            )
            showNoTaskDone(isPastDay && meditations.isEmpty())
            // Prefetches only the first meditation that is not complete, if any.
            meditations.firstOrNull { it.state !is State.COMPLETE }?.id?.let {
                viewModel.prefetchTaskContent(requireContext().applicationContext, it)
            }
        }
        content.meditationShimmer.visibility = View.GONE
        content.viewMeditation.visibility = View.VISIBLE
        mPerformanceTracer.stopTrace(TRACE_CALENDAR_LOADING)
        // Rebuilt here because the articles' lock state depends on whether the meditations are
        // complete.
        updateArticleList()
    }

    private fun showNoTaskDone(show: Boolean) {
        content.noTaskDone.root.isVisible = show
    }

    private fun updateArticleList() {
        val articles = viewModel.articleTasks.value ?: return
        val meditations = viewModel.meditationTask.value.orEmpty()
        // The isNotEmpty check matters: all() on an empty list is true, which would count a day
        // without meditations as complete.
        val isMeditationComplete =
            meditations.isNotEmpty() && meditations.all { it.state is State.COMPLETE }
        content.articleShimmer.visibility = View.GONE
        content.rvArticleList.isVisible = articles.isNotEmpty()
        content.noArticle.root.isVisible = articles.isEmpty()
        // A new adapter is built on every call, with its own copy of the articles.
        content.rvArticleList.adapter = ArticleListAdapter(
            isMeditationComplete,
            articles.toMutableList(),
            { _, completed, task -> openContentFlow(task, completed, false) },
            { showTaskLockedToast(R.string.home_calendar_task_locked_description) }
        )
        // Prefetches only the first article whose state is CURRENT.
        articles.firstOrNull { it.state is State.CURRENT }?.id?.let {
            viewModel.prefetchTaskContent(requireContext().applicationContext, it)
        }
    }

    /**
     * Opens the content flow of a meditation or article task. The day's other open articles go
     * along, so the flow can continue with them.
     */
    private fun openContentFlow(task: BaseTaskModel, isCompleted: Boolean, isMeditation: Boolean) {
        // Entries whose id equals ALL_ARTICLES_DONE_ID are dropped before anything is passed on.
        val articles = viewModel.articleTasks.value.orEmpty().filter { it.id != ALL_ARTICLES_DONE_ID }
        // Example: with articles A (complete), B and C, tapping B sends only C as the next
        // article.
        val nextArticles = ArrayList(articles.filter { it.state !is State.COMPLETE && it != task })
        // The first remaining article is used whatever its state; when there is none, empty
        // strings and 0L are sent.
        val specialArticle = articles.firstOrNull()
        val intent = Intent(requireContext(), ContentFlowActivity::class.java).apply {
            // The task must implement Parcelable, or this cast throws ClassCastException.
            putExtra(ContentFlowActivity.KEY_JOURNEYTASKMODEL, task as Parcelable)
            putExtra(
                ContentFlowActivity.KEY_TYPE,
                if (isMeditation) JourneyTypeModel.PrimaryHabitJourney.MEDITATION.subType
                else JourneyTypeModel.ARTICLE().type
            )
            putExtra(ContentFlowActivity.KEY_MEDITATION, isMeditation)
            putExtra(ContentFlowActivity.KEY_ISREAD, isCompleted)
            // True only when the selected day is today; past days send false.
            putExtra(ContentFlowActivity.KEY_ISTODAY, viewModel.selectedOffset == viewModel.todayOffset)
            putExtra(ContentFlowActivity.KEY_JOURNEY, task.journeyId)
            putExtra(ContentFlowActivity.KEY_JOURNEYSECTIONID, task.journeySectionId)
            putExtra(ContentFlowActivity.KEY_JOURNEYSECTIONRANK, task.journeySectionRank)
            putExtra(ContentFlowActivity.KEY_SPECIAL_ARTICLE_JOURNEYID, specialArticle?.journeyId ?: "")
            putExtra(ContentFlowActivity.KEY_SPECIAL_ARTICLE_JOURNEYSECTIONID, specialArticle?.journeySectionId ?: "")
            putExtra(ContentFlowActivity.KEY_SPECIAL_ARTICLE_JOURNEYSECTIONRANK, specialArticle?.journeySectionRank ?: 0L)
            putParcelableArrayListExtra(ContentFlowActivity.KEY_NEXTARTICLE_TASK, nextArticles)
            // The same task also goes under a second key as the task in progress.
            putExtra(ContentFlowActivity.KEY_RECENT_TASK_IN_PROGRESS, task as Parcelable)
        }
        startActivity(intent)
        // Called right after startActivity so that the slide animation applies to this transition.
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * A workout starts on the perform-habit screen, which then opens the content flow.
     */
    private fun openWorkout(task: FitnessTaskModel) {
        // Built like openContentFlow's extras, but without KEY_TYPE, KEY_MEDITATION, KEY_ISREAD or
        // the in-progress task.
        val articles = viewModel.articleTasks.value.orEmpty().filter { it.id != ALL_ARTICLES_DONE_ID }
        val specialArticle = articles.firstOrNull()
        val intent = Intent(requireContext(), PerformHabitActivity::class.java).apply {
            putExtra(ContentFlowActivity.KEY_JOURNEYTASKMODEL, task as Parcelable)
            putExtra(ContentFlowActivity.KEY_ISTODAY, viewModel.selectedOffset == viewModel.todayOffset)
            putExtra(ContentFlowActivity.KEY_JOURNEY, task.journeyId)
            putExtra(ContentFlowActivity.KEY_JOURNEYSECTIONID, task.journeySectionId)
            putExtra(ContentFlowActivity.KEY_JOURNEYSECTIONRANK, task.journeySectionRank)
            putExtra(ContentFlowActivity.KEY_SPECIAL_ARTICLE_JOURNEYID, specialArticle?.journeyId ?: "")
            putExtra(ContentFlowActivity.KEY_SPECIAL_ARTICLE_JOURNEYSECTIONID, specialArticle?.journeySectionId ?: "")
            putExtra(ContentFlowActivity.KEY_SPECIAL_ARTICLE_JOURNEYSECTIONRANK, specialArticle?.journeySectionRank ?: 0L)
            putParcelableArrayListExtra(
                ContentFlowActivity.KEY_NEXTARTICLE_TASK,
                ArrayList(articles.filter { it.state !is State.COMPLETE })
            )
        }
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun openRitualEdit() {
        // Without a ritual setting, the tap does nothing.
        val ritualSetting = viewModel.ritualSetting.value ?: return
        startActivity(Intent(requireContext(), RitualEditFlowActivity::class.java).apply {
            putExtra(KEY_RITUAL_SETTING, ritualSetting)
            // Sends the day number, that is, todayOffset plus one.
            putExtra(KEY_RITUAL_SETTING_TODAYS_OFFSET, viewModel.todayOffset + 1)
        })
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun showTaskLockedToast(@StringRes description: Int) {
        // A new custom view is inflated for each toast.
        val toastBinding = ToastTaskLockedBinding.inflate(layoutInflater)
        toastBinding.tvTitle.setText(R.string.home_calendar_task_locked_title)
        toastBinding.tvDescription.setText(description)
        Toast(requireContext()).apply {
            duration = Toast.LENGTH_SHORT
            view = toastBinding.root
        }.show()
    }

    /**
     * The mascot greets once a day until its button is pressed; every greeting is the next
     * message.
     */
    private fun setupMascot() = with(content.includedViewMaffMascot) {
        // A close recorded today hides the mascot; otherwise getMascotData may still return null,
        // which also hides it.
        val mascotData = if (Utils.isToday(Date(mPreferenceUtils.getMaffMascotLastClosed()))) null
        else viewModel.getMascotData()
        root.isVisible = mascotData != null
        if (mascotData == null) return@with
        tvHeader.text = mascotData.title
        tvSubtitle.text = mascotData.subTitle
        ivHic.isVisible = mascotData.hicVisible == true
        btnContinue.setOnClickListener {
            // Saves the close time, so the check above hides the mascot for the rest of the day.
            mPreferenceUtils.setMaffMascotLastClosed(System.currentTimeMillis())
            root.visibility = View.GONE
        }
    }

    /**
     * A guest is asked to sign in with e-mail, at most once a day after closing the nudge.
     */
    private fun setupEmailNudge() {
        // A null current user counts as not a guest.
        val isGuest = FirebaseAuth.getInstance().currentUser?.isAnonymous == true
        if (!isGuest || Utils.isToday(mPreferenceUtils.getBannerCrossDate())) return
        // Reuses a nudge that is already attached; a new one is inserted at index 0, above the
        // tasks.
        val nudge = emailNudgeBinding
            ?: LayoutEmailNudgeBinding.inflate(layoutInflater, content.llTasksContainer, false).also {
                emailNudgeBinding = it
                content.llTasksContainer.addView(it.root, 0)
            }
        nudge.tvSignUpNow.setOnClickListener {
            (activity as? HomeActivity)?.navigateToAccountHomeAndSignIn()
        }
        // Closing saves today's date, removes the view and clears the binding, so a later setup
        // may inflate it again.
        nudge.ivCross.setOnClickListener {
            mPreferenceUtils.setBannerCrossDate(Date())
            content.llTasksContainer.removeView(nudge.root)
            emailNudgeBinding = null
        }
    }

    /**
     * Once today is complete, the user rates the day: a high rating asks for a store review (once),
     * any other rating opens the feedback screen.
     */
    private fun setupRatingRow() = with(content.ratingLayout) {
        // Submit stays disabled until at least one star is set.
        btnSubmit.isEnabled = false
        rbRating.setOnRatingBarChangeListener { _, rating, _ ->
            btnSubmit.isEnabled = rating >= 1
        }
        btnSubmit.setOnClickListener {
            // The float rating is truncated, so 4.5 becomes 4 and still meets the threshold.
            val rating = rbRating.rating.toInt()
            val day = viewModel.todayOffset + 1
            // Saving the day number hides the row for the rest of that day, through the check in
            // updateRatingRow.
            mPreferenceUtils.setInteger(requireContext(), PREF_LAST_RATED_DAY, day)
            root.visibility = View.GONE
            // Example: 4 stars with no rating recorded yet opens the dialog; 3 stars, or 5 stars
            // after rating is done, opens the feedback screen.
            if (rating >= APP_RATING_THRESHOLD && !mPreferenceUtils.isAppRatingDone()) {
                mPreferenceUtils.setAppRatingDone(true)
                DialogAppRating.getInstance().show(childFragmentManager, DIALOG_APP_RATING)
            } else {
                startActivity(Intent(requireContext(), RatingFeedbackActivity::class.java).apply {
                    putExtra(KEY_DAY_NUMBER, day)
                    putExtra(KEY_RATING, rating)
                })
            }
        }
    }

    private fun updateRatingRow() {
        val day = viewModel.todayOffset + 1
        // The map is keyed by day number, so todayOffset 2 looks up key 3.
        val isTodayComplete =
            viewModel.dayCompletionMap.value?.get(day) == HomeViewModel.STATUS_COMPLETE
        // Shown only when today is complete, today is the selected day and today has not been
        // rated yet.
        content.ratingLayout.root.isVisible = isTodayComplete &&
                viewModel.selectedOffset == viewModel.todayOffset &&
                mPreferenceUtils.getInteger(requireContext(), PREF_LAST_RATED_DAY) != day
    }

    /**
     * A rule-engine interaction waiting for the user is shown as a tile above the tasks.
     */
    private fun showPendingInteractionTile() {
        // With no pending interaction, nothing is added.
        val presenter = eventManager.getPendingInteraction() ?: return
        // The presenter's status is updated only when the tile reports SHOWN.
        presenter.addViewTile(content.llTasksContainer).addOnSuccessListener { status ->
            if (status == PresenterStatus.SHOWN) presenter.updateStatus()
        }
    }

    companion object {
        const val TAG = "CalendarDailyViewBindingFragment"
        private const val TITLE = "Daily Calendar View"
        private const val TRACE_CALENDAR_LOADING = "app_calendar_loading"
        /**
         * Articles with this id are left out of what is sent to the content and workout screens.
         */
        private const val ALL_ARTICLES_DONE_ID = "-1"
        /**
         * The lowest whole-star rating that can lead to the app-rating dialog.
         */
        private const val APP_RATING_THRESHOLD = 4
        private const val DIALOG_APP_RATING = "dialog_app_rating"
        /**
         * Preference key that stores the last day number rated, not an offset.
         */
        private const val PREF_LAST_RATED_DAY = "PREF_LAST_RATED_DAY"
        private const val KEY_RITUAL_SETTING = "ritualSetting"
        private const val KEY_RITUAL_SETTING_TODAYS_OFFSET = "ritualSettingTodaysOffset"
        private const val KEY_INTENT_MILESTONE_ID = "INTENT_MILESTONE_ID"
        private const val KEY_INTENT_MILESTONE_TYPE = "INTENT_MILESTONE_TYPE"
        private const val KEY_DAY_NUMBER = "day_number"
        private const val KEY_RATING = "rating"
    }
}
