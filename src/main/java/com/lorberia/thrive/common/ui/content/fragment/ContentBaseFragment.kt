/*
 * Base class for content screens: it picks up listeners from the host context, reports visibility
 * after resume and attaches tap navigation gestures to views a subclass supplies. On attach it
 * keeps whichever listener interfaces the context implements, and onDetach clears all three so no
 * reference to the old context outlives attachment. The framework onViewCreated calls the
 * three-argument hook first and installs gestures afterwards, so subclasses override the hook
 * rather than the framework method. Subclasses opt into gestures by overriding
 * isTapToNavigateEnabled and getTappableViews, and they customise the back and next actions.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorberia.thrive.common.ui.setNavigationGesture
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.events.DimEvent
import com.lorberia.thrive.events.GiveRewardEvent
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
abstract class ContentBaseFragment : Hilt_ContentBaseFragment() {
    interface OnVisibleListener {
        fun onFragmentVisible(fragment: ContentBaseFragment)
    }

    interface DimEventListener {
        fun onDimEvent(dimEvent: DimEvent)
    }

    interface OnBackPressed {
        fun onBackPressed()
    }

    interface ActionEventListener {
        fun onActionEvent(actionEvent: ActionEvent)
        fun giveRewardEvent(rewardEvent: GiveRewardEvent) {}
    }

    companion object {
        /**
         * Holds two of the content type keys that ContentFragmentDataFactory also switches on.
         */
        val Fragments_Handling_Keyboard = listOf(
            "quizInput",
            "textQuiz"
        )
    }

    var title = ""

    var onVisibleListener: OnVisibleListener? = null
    var dimEventListener: DimEventListener? = null
    var actionEventListener: ActionEventListener? = null


    /**
     * Starts empty for each instance; the reference cannot be replaced, but subclasses can add
     * values to it.
     */
    val result: JSONObject = JSONObject()
    /**
     * Passed through to the subclass onViewCreated hook; false unless a subclass overrides it.
     */
    open val handlesKeyboard: Boolean = false

    abstract override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each interface is checked separately, so a context implementing several fills several
        // fields, and a context implementing none leaves them untouched.
        if (context is ActionEventListener) {
            this.actionEventListener = context
        }
        if (context is DimEventListener) {
            this.dimEventListener = context
        }
        if (context is OnVisibleListener) {
            this.onVisibleListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.actionEventListener = null
        this.dimEventListener = null
        this.onVisibleListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subclass hook runs before the gestures are attached, so getTappableViews can return
        // views set up inside it.
        onViewCreated(view, savedInstanceState, handlesKeyboard)
        setNavigationGestures()
    }

    open fun onViewCreated(view: View, savedInstanceState: Bundle?, handlesKeyboard: Boolean) {}

    override fun onResume() {
        super.onResume()
        // If the view is null nothing is posted; the listener is read when the 100 ms delay ends,
        // so a fragment detached by then calls nothing.
        view?.postDelayed({
            onVisibleListener?.onFragmentVisible(this)
        }, 100)
    }

    /**
     * Replaces any listener taken from the context in onAttach; onDetach still clears it.
     */
    open fun setOnDimEventListener(dimEventListener: DimEventListener) {
        this.dimEventListener = dimEventListener
    }

    fun setOnActionEventListener(actionEventListener: ActionEventListener) {
        this.actionEventListener = actionEventListener
    }

    protected open fun isTapToNavigateEnabled(): Boolean = false

    /**
     * A null or empty list means no view gets gestures.
     */
    protected open fun getTappableViews(): List<View>? = emptyList()

    /**
     * Default back action delegates to the activity's back handling.
     */
    protected open fun actionOnBackGesture() {
        requireActivity().onBackPressed()
    }

    protected open fun actionOnNextGesture() {}

    private fun setNavigationGestures() {
        // getTappableViews is empty by default, so subclasses must override both this flag and that
        // list to get gestures.
        if (isTapToNavigateEnabled()) {
            getTappableViews()?.forEach {
                it.setNavigationGesture(
                    onBackGesture = { actionOnBackGesture() },
                    onNextGesture = { actionOnNextGesture() }
                )
            }
        }
    }

    /**
     * Unlike setNavigationGestures, this does not check isTapToNavigateEnabled; each tappable view
     * gets a no-op back gesture while next still calls actionOnNextGesture.
     */
    fun removeBackNavigationGestures() {
        getTappableViews()?.forEach {
            it.setNavigationGesture(
                onBackGesture = {},
                onNextGesture = { actionOnNextGesture() }
            )
        }
    }

    /**
     * When user has pressed Skip
     */
    open fun onSkipPressed() {}
}
