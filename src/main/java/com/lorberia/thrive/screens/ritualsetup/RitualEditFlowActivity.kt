/*
 * Runs a multi-step edit flow for a ritual setting, where each step is a fragment built from
 * content fetched by reference ID. onCreate reads the setting from the intent and checks it
 * against the remote-config routine ID, then asks ContentStore for the content. The fetch callback
 * fills four maps keyed by node name from the content JSON and shows the start node. Fragments
 * send ActionEvents that move the flow to the next node, and each move rebuilds the header from
 * those maps. flowStack mirrors the node path, so back navigation can restore the previous node's
 * header while the fragment back stack restores its view.
 */
package com.lorberia.thrive.screens.ritualsetup

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.auth.FirebaseAuth
import com.lorberia.commons.logging.CrashLogger
import com.lorberia.thrive.R
import com.lorberia.thrive.common.VMBaseActivity
import com.lorberia.thrive.common.ui.content.fragment.ContentBaseFragment
import com.lorberia.thrive.common.ui.content.fragment.ContentFragmentManager
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.databinding.ActivityRitualFlowBinding
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.content.Content
import com.lorberia.thrive.models.ritual.RitualSetting
import com.lorberia.thrive.remoteConfig
import com.lorberia.thrive.store.content.ContentStore
import java.util.Stack

class RitualEditFlowActivity : VMBaseActivity<RitualFlowViewModel,ActivityRitualFlowBinding>(),
    ContentStore.OnCompleteListener, ContentBaseFragment.ActionEventListener {
    /**
     * Read from remote config on first access, which happens in isValidToProceed during onCreate.
     */
    private val routineID: String by lazy { remoteConfig().getString(REMOTE_CONFIG_ROUTINE_ID) }
    /**
     * Resolved on first use, when a node is opened. With no signed-in user, requireNotNull throws.
     */
    private val uid: String by lazy { requireNotNull(FirebaseAuth.getInstance().uid) }
    /**
     * Set only from the intent extra; onCreate finishes the activity while it is still
     * uninitialized.
     */
    lateinit var ritualSetting: RitualSetting
    /**
     * Defaults to 0 when the intent carries no offset extra.
     */
    var optionalTodayOffset: Int  = 0

    // below map will hold all the fragment information used during the flow
    var fragments = HashMap<String, ContentBaseFragment>()
    /**
     * Progress per node name; a missing or negative value makes setupProgress hide the bar.
     */
    var progress = HashMap<String, Int>()
    /**
     * Any entry for a node, whatever its Boolean value, hides the back button there and makes back
     * leave the activity.
     */
    var hideBackButton = HashMap<String, Boolean>()
    /**
     * Read here by setupCustomCancelButton, where a missing or true entry hides cancel.
     */
    var hideCancelButton = HashMap<String, Boolean>()

    // this stack will keep track of the Previous and next fragment mapping
    var flowStack = Stack<String>()

    companion object {
        var KEY_INTENT_USER_COURSE_ID: String = "INTENT_USER_COURSE_ID"
        private const val KEY_INTENT_ROUTINE_ID: String = "INTENT_ROUTINE_ID"
        private const val KEY_TODAYS_OFFSET: String = "ritualSettingTodaysOffset"
        private const val KEY_RITUAL_SETTING: String = "ritualSetting"
        private const val REMOTE_CONFIG_ROUTINE_ID: String = "default_course_routine"

        // Content Data
        private const val FRAGMENT_START_NODE_NAME: String = "\$start"
        private const val FRAGMENT_END_NODE_NAME: String = "\$finish"
        private const val PROGRESS_BAR_PROPERTY_PROGRESS: String = "progress"
    }

    private val contentStore: ContentStore by lazy {
        ContentStore.getInstance();
    }



    /**
     * Order matters: input is parsed before validation, and views are prepared before the content
     * request whose callback fills them. The failure log prints ritualSetting only when it is
     * initialized, because reading an unset lateinit would throw.
     */
    override fun onCreate(instance: Bundle?, viewModel: RitualFlowViewModel, binding: ActivityRitualFlowBinding) {
        processInputData();
        if (!isValidToProceed()) {
            CrashLogger.logAndPrintException(
                AtomException.IsNotValidToProceed(
                    this,
                    "routineID: $routineID \nritualSetting ${if (this::ritualSetting.isInitialized) ritualSetting else null}"
                )
            );
            finish();
            return;
        }

        setupViews();
        fetchContentData();
    }

    /**
     * Example: after start, A and B, flowStack is [start, A, B]. Back pops B and restores A's
     * header, and a later back returns to [start]. Back at [start] has size 1 and finishes, as
     * does back from any node with a hideBackButton entry.
     */
    override fun onBackPressed() {

        // check if back navigation is supported
        if (flowStack.empty() || flowStack.size <= 1 || isBackToActivity()
        ) {
            finish();
            return;
        }

        //pop the current;
        flowStack.pop();

        // get previous and get data
        val previous = flowStack.peek();
        setupHeader(previous);
        // The base handler pops the back stack entry that changeFragment added, so the fragment
        // shown matches the node now on top of flowStack; the start node never had such an entry.
        super.onBackPressed();
    }

    private fun processInputData() {
        // A missing extra leaves ritualSetting uninitialized, which isValidToProceed then reports.
        intent.getParcelableExtra<RitualSetting>(KEY_RITUAL_SETTING)?.let {
            ritualSetting = it
        };
        optionalTodayOffset = intent.getIntExtra(KEY_TODAYS_OFFSET, 0);
    }

    private fun isValidToProceed(): Boolean {
        // The isInitialized check runs before ritualSetting is read, so a missing extra returns
        // false instead of throwing.
        return !Utils.isNull(routineID) && this::ritualSetting.isInitialized && !Utils.isNull(ritualSetting);
    }


    /**
     * The bar and cancel button start hidden; setupProgress later shows the bar for nodes that
     * have progress.
     */
    private fun setupViews() {
        // progress bar
        binding.flowNavigationHeader.progressBar.visibility = View.GONE;
        // cancel button
        binding.flowNavigationHeader.llBtnCancel.visibility = View.INVISIBLE;
        // steps progress
        binding.flowNavigationHeader.pbSteps.visibility = View.GONE;
    }

    private fun fetchContentData() {
        // For routineID abc this requests routine_abc_edit; the result arrives in
        // onContentFetchedListener.
        val referenceID: String = "routine_" + routineID + "_edit";
        contentStore.getContentByReferenceID(referenceID, this);
    }

    private fun processContent(content: Content) {
        // Any exception during parsing or launch is logged and ends the activity. This includes a
        // missing start node, which hits the !! in initFlow.
        try {
            val contentJSON: String = content.content;
            // Clearing first keeps nodes from an earlier load from mixing with this content.
            clearFragmentData();
            populateFragmentData(contentJSON);
            initFlow();
            isLoading(false);
        }
        catch ( e: Exception) {
            CrashLogger.logAndPrintException(e);
            finish();
        }

    }

    private fun clearFragmentData() {
        fragments.clear();
        progress.clear();
        hideBackButton.clear();
        hideCancelButton.clear();
    }


    /**
     * Each map is keyed by node name parsed from the same content JSON, and the header methods
     * look up the current node in each.
     */
    private fun populateFragmentData(contentJSON: String) {
        fragments.putAll(
            ContentFragmentManager.getFragments(contentJSON)
        )

        // add fragment progress data
        progress.putAll(
            ContentFragmentManager.getProgressData(contentJSON)
        );

        hideBackButton.putAll(
            ContentFragmentManager.getBackButtonData(contentJSON)
        );

        hideCancelButton.putAll(
            ContentFragmentManager.getCancelButtonData(contentJSON)
        );
    }

    /**
     * The start node is shown with a plain replace and no back stack entry, so it is the base that
     * back navigation returns to. It gets reminderSetting but not userID.
     */
    private fun initFlow() {


        // fragment for the start node
        var start: ContentBaseFragment? = fragments[FRAGMENT_START_NODE_NAME];

        // replacing bundle if needed
        var bundle: Bundle? = if(Utils.isNull(start?.arguments)) Bundle() else start?.requireArguments();
        // Existing arguments are extended instead of replaced, so values from the content survive.
        bundle?.putParcelable("reminderSetting", ritualSetting)
        start?.arguments = bundle;

        // adding fragment to container;
        launchFragment(fragments[FRAGMENT_START_NODE_NAME]!!);
        pushFragmentNameToStack(FRAGMENT_START_NODE_NAME);
        setupHeader(FRAGMENT_START_NODE_NAME)
    }


    /**
     * commitAllowingStateLoss lets the replace run even if the fetch callback arrives after state
     * is saved, though the change may be lost on restore.
     */
    private fun launchFragment(fragment: Fragment) {

        // launch the next fragment by replacing the current
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment, fragment)
            .commitAllowingStateLoss();
    }

    private fun pushFragmentNameToStack(fragmentNodeName: String) {
        // add tracking
        flowStack.push(fragmentNodeName);
    }


    // navigation header


    private fun setupTitle(next: String) {
        binding.flowNavigationHeader.tvFragmentTitle.text = fragments[next]?.title;
    }

    /**
     * setupProgress runs before setupTitle because it overwrites the fragment's title, which
     * setupTitle then shows.
     */
    private fun setupHeader(next: String) {
        setupProgress(next);
        setupTitle(next);
        setupCustomBackButton(next)
    }

    private fun setupProgress(next: String) {
        val nextFragmentProgress = progress[next];
        // Example: progress 40 animates the bar from its current value to 40 over 200 ms, while a
        // missing or -1 value fades it out.
        if (nextFragmentProgress != null && nextFragmentProgress >= 0) {
            // Cancelling any running fade and resetting alpha lets the bar return fully when
            // moving from a node without progress to one with it.
            binding.flowNavigationHeader.progressBar.animate().cancel()
            binding.flowNavigationHeader.progressBar.alpha = 1f
            binding.flowNavigationHeader.progressBar.visibility = View.VISIBLE
            ObjectAnimator.ofInt(
                binding.flowNavigationHeader.progressBar,
                PROGRESS_BAR_PROPERTY_PROGRESS,
                progress[next]!!
            )
                .setDuration(200)
                .start()
        } else {
            // Slides the bar up by its own height while fading it over 500 ms; the end listener
            // resets the offset and removes the bar from layout.
            binding.flowNavigationHeader.progressBar.animate()
                .translationY(-binding.flowNavigationHeader.progressBar.height.toFloat())
                .alpha(0f)
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.flowNavigationHeader.progressBar.translationY = 0f
                        binding.flowNavigationHeader.progressBar.visibility = View.GONE
                    }
                })
        }
        // every fragment in the edit flow gets the edit title
        fragments[next]?.title = getString(R.string.edit_reminder_habit);
    }

    private fun setupCustomBackButton(next: String) {
        val isInvisible : Boolean= hideBackButton[next] != null
        binding.flowNavigationHeader.llBtnBack.visibility =  if (isInvisible) View.INVISIBLE else View.VISIBLE;
    }

    private fun setupCustomCancelButton(next: String) {
        // Cancel is shown only when the node has an explicit false entry.
        val isInvisible : Boolean =  hideCancelButton[next] == null || hideCancelButton[next] == true
        binding.flowNavigationHeader.llBtnCancel.visibility =  if (isInvisible) View.INVISIBLE else View.VISIBLE
    }

    /**
     * next must be the finish node or a key in fragments, because the !! throws otherwise.
     * Arguments are set on the fragment before the commit runs, and reading uid here throws when
     * no user is signed in.
     */
    private fun changeFragment(next: String, ritualSetting: RitualSetting) {

        if (FRAGMENT_END_NODE_NAME == next) {
            // loading finish
            finish();
            return;
        }

        // reload Header
        setupHeader(next);

        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            .replace(R.id.fragment, fragments[next]!!)
            .also {
                val fragment: ContentBaseFragment? = fragments[next]

                // update reminder setting
                var bundle : Bundle? = if(fragment?.arguments == null) Bundle() else fragment.requireArguments();
                bundle?.putParcelable("reminderSetting", ritualSetting)
                bundle?.putString("userID", uid)
                fragment?.arguments = bundle;
            }
            .addToBackStack(null)
            .commitAllowingStateLoss();
        //
        flowStack.add(next);
    }


    /**
     * Expects a non-empty stack, since peek on an empty Stack throws; onBackPressed checks
     * emptiness before calling this.
     */
    private fun isBackToActivity() : Boolean {
        val current : String = flowStack.peek();
        // a hidden back button on the current fragment means going back leaves the activity
        return hideBackButton[current] != null
    }



    /**
     * Sends the header back button through the same logic as system back.
     */
    fun onBackButtonClick(view: View) {
        onBackPressed();
    }
    fun onCancelButtonClick(view: View) {
    }


    /**
     * isMarkCompletion ends the flow at once; otherwise the event's setting is passed on, so each
     * step receives the setting the previous step produced.
     */
    override fun onActionEvent(actionEvent: ActionEvent) {
        if (!actionEvent.isMarkCompletion) {
            val next = actionEvent.next
            val reminderSetting = actionEvent.ritualSetting

            // change fragment
            changeFragment(next, reminderSetting)
        } else {
            //handle finish
            finish();
        }
    }


    @SuppressLint("WrongConstant")
    private fun isLoading(isLoading: Boolean) {
        // true hides the fragment container and shows the loader; false does the reverse once
        // content is ready.
        if (isLoading) {
            binding.contentFragmentHolder.fragment.visibility = View.GONE
            binding.contentFragmentHolder.loader.visibility = View.
            VISIBLE
        } else {
            binding.contentFragmentHolder.loader.visibility = View.GONE
            binding.contentFragmentHolder.fragment.visibility = View.VISIBLE
        }
    }

    override fun onCompleteListener() {
    }

    /**
     * A null result is logged with the routine ID and closes the activity, since no steps can be
     * built.
     */
    override fun onContentFetchedListener(content: Content?) {
        if (!Utils.isNull(content)) {
            processContent(content!!);
        } else {
            CrashLogger.logAndPrintException(AtomException.IsNotValidToProceed(this, "Content Fetched from $routineID was null"));
            finish();
        }
    }

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> ActivityRitualFlowBinding {

        // Returns the generated inflate function for the base activity to call.
        return ActivityRitualFlowBinding::inflate;
    }

    override fun getViewModelBaseClass(): Class<RitualFlowViewModel> {
        return RitualFlowViewModel::class.java;
    }

}
