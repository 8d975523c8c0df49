/*
 * Shows a milestone's content as a flow of fragments, one per named node. The milestone ID from
 * the intent is used to fetch content from ContentStore. ContentFragmentManager splits that
 * content's JSON into per-node maps of fragments, progress values and back/cancel flags. The flow
 * starts at the "$start" node. Each ActionEvent from a fragment names the next node, which
 * replaces the shown fragment, is pushed onto flowStack and sets the header. Reaching "$finish",
 * pressing cancel, or backing out of a node that has a back-button entry closes the activity.
 */
package com.lorberia.thrive.screens

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.content.fragment.ContentBaseFragment
import com.lorberia.thrive.common.ui.content.fragment.ContentFragmentManager
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.models.content.Content
import com.lorberia.thrive.store.content.ContentStore
import dagger.hilt.android.AndroidEntryPoint

import java.util.Stack

@AndroidEntryPoint
class MilestoneDescriptionActivity : Hilt_MilestoneDescriptionActivity(), ContentStore.OnCompleteListener,
    ContentBaseFragment.ActionEventListener {
    private var milestoneID: String? = null
    private var progressBar: ProgressBar? = null
    private var loader: View? = null
    private var target: FrameLayout? = null
    private var customBackButtonLL: LinearLayout? = null
    private var customCancelButtonLL: LinearLayout? = null
    /**
     * Keyed by node name; this map and the three below are refilled together from the same content
     * JSON.
     */
    var fragments: MutableMap<String, ContentBaseFragment?> =
        HashMap()
    var progress: MutableMap<String, Int> = HashMap()
    var hideBackButton: MutableMap<String, Boolean?> = HashMap()
    var hideCancelButton: MutableMap<String, Boolean?> = HashMap()
    /**
     * Top is the node on screen; it holds one more entry than the fragment back stack because the
     * start node is shown without addToBackStack.
     */
    var flowStack = Stack<String>()
    private var contentStore: ContentStore? = null
    /**
     * processInputData must run before the validity check, and initViews before setUpViews and
     * before content arrives, since later callbacks dereference the views with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_miletsone_description)
        processInputData()
        if (!isValidToProceed) {
            finish()
            return
        }
        initVariables()
        initViews()
        initStores()
        initListeners()
        setUpViews()
        fetchContentData()
    }

    override fun onBackPressed() {
        // Goes back one node only when a previous node exists and the current node has no
        // back-button entry. For example, with stack [$start, a] and no entry for a, it pops to
        // $start, sets the header for $start, and super pops the matching fragment transaction.
        // Otherwise the activity finishes.
        if (!flowStack.empty() && flowStack.size > 1 && !isBackToActivity) {
            flowStack!!.pop()
            val next: String = flowStack!!.peek()
            setupHeader(next)
            super.onBackPressed()
        } else {
            finish()
        }
    }

    private fun initListeners() {}
    private fun initVariables() {}
    private fun processInputData() {
        milestoneID = intent.getStringExtra(KEY_MILESTONE_ID)
    }

    private val isValidToProceed: Boolean
        private get() = milestoneID != null

    private fun initViews() {
        progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        loader = findViewById<View>(R.id.loader)
        target = findViewById<FrameLayout>(R.id.fragment)
        customBackButtonLL = findViewById<LinearLayout>(R.id.ll_btn_back)
        customCancelButtonLL = findViewById<LinearLayout>(R.id.ll_btn_cancel)
    }

    private fun initStores() {
        contentStore = ContentStore.getInstance()
    }

    private fun setUpViews() {
        progressBar!!.visibility = View.GONE
        customBackButtonLL!!.visibility = View.GONE
        customCancelButtonLL!!.visibility = View.GONE
    }

    private fun fetchContentData() {
        // Results arrive later through onContentFetchedListener, since this activity is passed as
        // the listener.
        contentStore!!.getContentByReferenceID(milestoneID, this)
    }

    override fun onCompleteListener() {}
    private fun processContent(content: Content) {
        // Any exception while parsing or launching the flow, such as a missing start fragment
        // failing the !! in launchFragment, closes the activity.
        try {
            val contentJSON: String? = content.content
            // Clearing first keeps nodes from an earlier load from remaining when new content
            // defines fewer nodes.
            clearFragmentData()
            populateFragmentData(contentJSON)
            initFlow()
            // The loader is hidden and the fragment container shown only after the first fragment
            // is launched.
            isLoading(false)
        } catch (e: Exception) {
            finish()
        }
    }

    private fun clearFragmentData() {
        fragments.clear()
        progress.clear()
        hideCancelButton.clear()
        hideBackButton.clear()
    }

    private fun populateFragmentData(contentJSON: String?) {
        val fragments: Map<String, ContentBaseFragment> = ContentFragmentManager.getFragments(contentJSON)
        this.fragments.putAll(fragments)
        val progress: Map<String, Int> = ContentFragmentManager.getProgressData(contentJSON)
        this.progress.putAll(progress)
        val hideBackButton: Map<String, Boolean> = ContentFragmentManager.getBackButtonData(contentJSON)
        this.hideBackButton.putAll(hideBackButton)
        val hideCancelButton: Map<String, Boolean> = ContentFragmentManager.getCancelButtonData(contentJSON)
        this.hideCancelButton.putAll(hideCancelButton)
    }

    private fun initFlow() {
        // Replaced without addToBackStack, so the start fragment is never popped by back
        // navigation.
        launchFragment(fragments[FRAGMENT_START_NODE_NAME])
        pushFragmentNameToStack(FRAGMENT_START_NODE_NAME)
        setupHeader(FRAGMENT_START_NODE_NAME)
    }

    private fun pushFragmentNameToStack(fragmentNodeName: String) {
        flowStack!!.push(fragmentNodeName)
    }

    private val isBackToActivity: Boolean
        private get() {
            val currentNodeName = flowStack!!.peek()
            // Any entry counts, true or false; when present, back closes the activity instead of
            // returning to the previous node.
            return hideBackButton!![currentNodeName] != null
        }

    private fun changeFragment(next: String) {
        // "$finish" has no fragment and ends the whole flow.
        if (FRAGMENT_END_NODE_NAME == next) {
            finish()
            return
        }
        setupHeader(next)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
        // next must name a node present in fragments.
        fragmentTransaction.replace(R.id.fragment, fragments[next]!!)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commitAllowingStateLoss()
        // Pushed after the transaction so flowStack stays one ahead of the fragment back stack.
        flowStack!!.add(next)
    }

    override fun onActionEvent(actionEvent: ActionEvent) {
        val next: String = actionEvent.next
        changeFragment(next)
    }

    private fun setupHeader(next: String) {
        setupProgress(next)
        setupCustomBackButton(next)
        setupCustomCancelButton(next)
    }

    private fun setupProgress(next: String) {
        // A missing or negative value hides the bar. It slides up by its own height while fading
        // out over 500 ms, then its translation is reset and it is set GONE, so a later show
        // starts from its resting place.
        if (progress!![next] == null || progress!![next]!! < 0) {
            progressBar!!.animate()
                .translationY(-progressBar!!.height.toFloat())
                .alpha(0.0f)
                .setDuration(500.toLong())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        progressBar!!.translationY = 0f
                        progressBar!!.visibility = View.GONE
                    }
                })
            return
        }
        // Stops any running hide animation before the bar is made opaque and visible again.
        progressBar!!.animate().cancel()
        progressBar!!.alpha = 1.0f
        progressBar!!.visibility = View.VISIBLE
        // Animates the bar's progress property from its current value to the node's value, e.g.
        // from 30 to 60 over 200 ms.
        val animation = ObjectAnimator.ofInt(progressBar, PROGRESS_BAR_PROPERTY_PROGRESS, progress!![next]!!)
        animation.duration = 200
        animation.start()
    }

    private fun setupCustomBackButton(next: String) {
        val visibility =
            if (hideBackButton!![next] == null) View.VISIBLE else View.INVISIBLE
        customBackButtonLL!!.visibility = visibility
    }

    private fun setupCustomCancelButton(next: String) {
        val visibility =
            if (hideCancelButton!![next] == null) View.VISIBLE else View.INVISIBLE
        customCancelButtonLL!!.visibility = visibility
    }

    fun onBackButtonClick(view: View?) {
        onBackPressed()
    }

    fun onCancelButtonClick(view: View?) {
        finish()
    }

    private fun isLoading(isLoading: Boolean) {
        toggleProgressFrameLayout(isLoading)
        toggleFrameLayout(!isLoading)
    }

    private fun toggleFrameLayout(isShow: Boolean) {
        val showVal = if (isShow) View.VISIBLE else View.GONE
        target!!.visibility = showVal
    }

    private fun toggleProgressFrameLayout(isShow: Boolean) {
        val showVal = if (isShow) View.VISIBLE else View.GONE
        loader!!.visibility = showVal
        loader!!.isClickable = isShow
    }

    private fun launchFragment(fragment: Fragment?) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment, fragment!!)
            .commitAllowingStateLoss()
    }

    override fun onContentFetchedListener(content: Content?) {
        // A null result is ignored, leaving the loader and container as they were.
        content?.let { processContent(it) }
    }

    companion object {
        private const val KEY_MILESTONE_ID = "INTENT_MILESTONE_ID"
        private const val KEY_MILESTONE_TYPE = "INTENT_MILESTONE_TYPE"
        private const val PROGRESS_BAR_PROPERTY_PROGRESS = "progress"
        private const val FRAGMENT_START_NODE_NAME = "\$start"
        private const val FRAGMENT_END_NODE_NAME = "\$finish"
    }
}
