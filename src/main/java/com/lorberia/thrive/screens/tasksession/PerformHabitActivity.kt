/*
 * Shows the intro screen for a habit session. It reads task and journey extras from the launching
 * intent, asks PerformHabitViewModel for the journey's metadata, and once that arrives fills in
 * the title, image, progress bar and a "Begin Session N" button. Tapping the button forwards
 * nearly all received extras, plus fixed meditation markers, to ContentFlowActivity and closes
 * this screen. Data moves one way: processInput fills the fields, the observer copies the loaded
 * JourneysModel into journeyMetadata, and the view setup reads both, so processInput must run
 * before anything that uses the extras.
 */
package com.lorberia.thrive.screens.tasksession

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorberia.thrive.R
import com.lorberia.thrive.common.VMBaseActivity
import com.lorberia.thrive.databinding.ActivityPerformMeditationBinding
import com.lorberia.thrive.domain.model.home.ArticleTaskModel
import com.lorberia.thrive.domain.model.home.BaseTaskModel
import com.lorberia.thrive.domain.model.home.FitnessTaskModel
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.model.journeys.JourneysModel
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.screens.content.ContentFlowActivity
import java.util.ArrayList
import kotlin.properties.Delegates

@Deprecated("We should directly proceed to ContentFlowActivity")
class PerformHabitActivity :
  VMBaseActivity<PerformHabitViewModel, ActivityPerformMeditationBinding>() {

  private var userFlow: String? = null
  /**
   * Read from the intent as a FitnessTaskModel; its own journeySectionRank drives the displayed
   * session number, not the journeySectionRank field below.
   */
  lateinit var journeyTaskModel: BaseTaskModel
  lateinit var journeySectionId: String
  private var journeySectionRank = (0).toLong()
  private var specialArticleJourneySectionId = ""
  private var specialArticleJourneyId: String? = null
  private var specialArticleJourneySectionRank = (0).toLong()
  /**
   * Reading this before processInput assigns it throws IllegalStateException.
   */
  var isTaskOfToday by Delegates.notNull<Boolean>()
  private var journeyId: String? = ""
  private var nextArticleTask: ArrayList<ArticleTaskModel>? = ArrayList()

  companion object {
    const val KEY_INTENT_TASK = "INTENT_TASK"
    const val KEY_INTENT_USER_FLOW = "INTENT_USER_FLOW"
    const val JOURNEY_ID = "JOURNEY_ID"

    const val KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE"
    const val KEY_INTENT_USER_COURSE_SECTION = "INTENT_USER_COURSE_SECTION"
    const val KEY_INTENT_USER_COURSE_ID = "INTENT_USER_COURSE_ID"

    const val KEY_INTENT_START_SECTION_NUMBER = "startSectionNumber"
    const val KEY_INTENT_END_SECTION_NUMBER = "endSectionNumber"
    const val KEY_INTENT_SELECTED_TASK_RANK = "selectedTaskRank"
   const val SECTION_RANK = "SECTION_RANK"

    // Cap used when sizing the progress bar; see updateCourseProgress.
    const val DEFAULT_COURSE_DURATION = 21
  }

  private var journeyMetadata: JourneysModel? = null

  private var sessionNumber = 0

  override fun getViewModelBaseClass(): Class<PerformHabitViewModel> =
    PerformHabitViewModel::class.java

  override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> ActivityPerformMeditationBinding =
    ActivityPerformMeditationBinding::inflate

  override fun onCreate(
    instance: Bundle?,
    viewModel: PerformHabitViewModel,
    binding: ActivityPerformMeditationBinding
  ) {
    // The order matters because processInput sets journeyId before fetchContent uses it. The
    // observer can register after the request is sent because LiveData hands its latest value to a
    // new observer.
    processInput()
    initLayouts()
    initListeners()
    fetchContent()
    observers()
  }

  private fun observers() {
    viewModel.journeyMetadata.observe(
      this
    ) { model ->
      journeyMetadata = model
      mPreferenceUtils.setJourneyTitle(model.title)
      // initVariables must run before setupViews so that the progress bar and the button label use
      // the loaded task's rank rather than the initial zero.
      initVariables()
      setupViews()
      // setupViews shows the loading bar and disables the button, and these two calls undo that,
      // leaving the button clickable once the data is displayed.
      toggleProgressBar(false)
      toggleCourseStartButton(true)
    }
  }

  private fun processInput() {
    this.userFlow = intent.getStringExtra(ContentFlowActivity.KEY_INTENT_USER_FLOW)
    this.journeyId = intent.getStringExtra("KEY_JOURNEY")
    // Falls back to a single space, not null, when the extra is missing.
    this.journeySectionId = intent.getStringExtra("KEY_JOURNEYSECTIONID")
      ?: " "

    this.isTaskOfToday = intent.getBooleanExtra("KEY_ISTODAY", true)
    this.journeyTaskModel =
      intent.extras?.get("KEY_JOURNEYTASKMODEL") as FitnessTaskModel
    // Set to -1 when the caller passed no rank.
    this.journeySectionRank = intent.getLongExtra("KEY_JOURNEYSECTIONRANK", -1)
    this.nextArticleTask =
      intent.getParcelableArrayListExtra("KEY_NEXTARTICLE_TASK")
    Log.d("DEVLOG", nextArticleTask.toString())
    // The special-article extras default to an empty string or 0 when absent, so they can be
    // forwarded later without null checks.
    this.specialArticleJourneyId =
      (intent.extras?.get("KEY_SPECIAL_ARTICLE_JOURNEYID")) as String? ?: ""
    this.specialArticleJourneySectionRank =
      (intent.extras?.get("KEY_SPECIAL_ARTICLE_JOURNEYSECTIONRANK")) as Long?
        ?: 0L
    this.specialArticleJourneySectionId =
      (intent.extras?.get("KEY_SPECIAL_ARTICLE_JOURNEYSECTIONID")) as String?
        ?: ""
  }

  private fun initLayouts() {
    binding.run {

      (pbSessionProgress.layoutParams as ConstraintLayout.LayoutParams).apply {
        // Margins and the button width scale with the screen: 2% of its height and 68% of its
        // width. Reassigning layoutParams makes the view pick up the change.
        topMargin = Utils.getSizeAsPerScreenHeight(percentage = 0.02)
        pbSessionProgress.layoutParams = this
      }

      (tvCourseTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
        topMargin = Utils.getSizeAsPerScreenHeight(percentage = 0.02)
        tvCourseTitle.layoutParams = this
      }

      (btnStart.layoutParams as LinearLayout.LayoutParams).apply {
        this.width = Utils.getSizeAsPerScreenWidth(percentage = 0.68)
        btnStart.layoutParams = this
      }
    }
  }

  private fun initVariables() {
    // Taken from the task model, so a task at section rank 5 shows "Begin Session 5" and progress
    // 5.
    sessionNumber = journeyTaskModel.journeySectionRank.toInt()
  }

  private fun initListeners() {
    binding.btnStart.setOnClickListener {
      launchNextActivity(ContentFlowActivity::class.java)
    }
  }

  private fun setupViews() {
    toggleCourseStartButton(false)
    toggleProgressBar(true)
    binding.tvCourseTitle.text = journeyMetadata?.title
    binding.ivImage.background =
      Utils.getDrawable(this, requireNotNull(journeyMetadata?.imageId))
    updateCourseProgress()
    setCourseButtonText(sessionNumber = sessionNumber)
  }

  private fun fetchContent() {
    viewModel.getJourneyMetaData(journeyId = journeyId.toString())

  }

  private fun toggleProgressBar(isShow: Boolean) {
    binding.pbView.visibility = if (isShow) View.VISIBLE else View.GONE
  }

  private fun toggleCourseStartButton(isEnable: Boolean) {
    binding.btnStart.isClickable = isEnable
  }

  private fun setCourseButtonText(sessionNumber: Int) {
    binding.btnStart.setButtonLabel(text = getCourseButtonDisplayString(sessionNumber))
  }

  private fun updateCourseProgress() {
    // The maximum is the journey duration capped at 21 while the session is below 21, exactly 21
    // at session 21, and the uncapped duration beyond that. For example, session 5 with duration
    // 14 gives a max of 14, and session 25 with duration 30 gives 30.
    val maxProgress = if (sessionNumber < DEFAULT_COURSE_DURATION) {
      if (requireNotNull(journeyMetadata).duration < DEFAULT_COURSE_DURATION
      )
        journeyMetadata?.duration
      else
        DEFAULT_COURSE_DURATION
    } else {
      if (sessionNumber > DEFAULT_COURSE_DURATION)
        requireNotNull(journeyMetadata).duration
      else
        DEFAULT_COURSE_DURATION
    }
    // A null from the safe call in the first branch falls back to 21.
    binding.pbSessionProgress.max = maxProgress ?: DEFAULT_COURSE_DURATION
    binding.pbSessionProgress.progress = sessionNumber
  }

  private fun launchNextActivity(nextActivity: Class<*>) {
    val intent = Intent(this, nextActivity)
    intent.putExtra(
      "KEY_JOURNEYTASKMODEL",
      journeyTaskModel as Parcelable
    )
    intent.putExtra(
      "KEY_TYPE",
      JourneyTypeModel.PrimaryHabitJourney.MEDITATION.subType
    )
    intent.putExtra("KEY_MEDITATION", true)
    intent.putExtra("KEY_JOURNEYSECTIONID", journeySectionId)
    intent.putExtra("KEY_ISTODAY", isTaskOfToday)
    intent.putExtra("KEY_JOURNEY", journeyId)
    intent.putExtra("KEY_JOURNEYSECTIONRANK", journeySectionRank)
    intent.putExtra(
      "KEY_SPECIAL_ARTICLE_JOURNEYSECTIONID",
      specialArticleJourneySectionId
    )
    intent.putExtra(
      "KEY_SPECIAL_ARTICLE_JOURNEYSECTIONRANK",
      specialArticleJourneySectionRank
    )
    intent.putExtra(
      "KEY_SPECIAL_ARTICLE_JOURNEYID",
      specialArticleJourneyId
    )
    intent.putParcelableArrayListExtra(
      "KEY_NEXTARTICLE_TASK",
      nextArticleTask
    )
    intent.putExtra(
      "KEY_RECENT_TASK_IN_PROGRESS",
      journeyTaskModel as Parcelable
    )
    Log.d("PerformHabit", "launchNextActivity: $journeySectionRank")
    intent.putExtra(KEY_INTENT_USER_FLOW, userFlow)
    startActivity(intent)
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    // Finishing removes this screen, so going back from the content flow does not return here.
    finish()
  }

  private fun getSessionProgressDisplayString(sessionNumber: Int, sessionCount: Long): String {
    return "Session $sessionNumber of $sessionCount"
  }

  private fun getCourseButtonDisplayString(sessionNumber: Int): String {
    return "Begin Session $sessionNumber"
  }

  fun onBackButtonClick(view: View) {
    super.onBackPressed()
  }

}
