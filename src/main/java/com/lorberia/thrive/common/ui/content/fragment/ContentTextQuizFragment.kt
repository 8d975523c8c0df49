/*
 * Shows a quiz step: an optional header, a list of questions from ContentQuizAdapter, and one
 * action button that stays disabled until the adapter reports an answer. The fragment is the
 * adapter's answer and focus listener. An answer enables the button, and a focus request shows the
 * soft keyboard and records that it is visible. Clicking the button or pausing hides the keyboard
 * only when it was shown and the next step's fragment in ContentFlowActivity does not declare
 * handlesKeyboard. The click then sends an ActionEvent built from data.action.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.content.adapter.ContentQuizAdapter
import com.lorberia.thrive.common.ui.view.RoundedIconButton
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.content.Flow
import com.lorberia.thrive.screens.content.ContentFlowActivity

class ContentTextQuizFragment : ContentBaseFragment(), ContentQuizAdapter.OnAnswerInputListener,
    ContentQuizAdapter.OnViewInitialised {

    companion object {
        private const val KEY_DATA = "data"

        @JvmStatic
        fun getInstance(data: Flow.TextQuizFlowData?): ContentTextQuizFragment {
            val fragment = ContentTextQuizFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_DATA, data)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Marks this screen as using the keyboard; doesNextFragmentHandlesKeyboard reads this same
     * property on other fragments.
     */
    override val handlesKeyboard: Boolean = true

    private var data: Flow.TextQuizFlowData? = null

    private  var headerTV: TextView? = null
    private var contentQuizAdapter: ContentQuizAdapter? = null
    private var questionsRV: RecyclerView? = null
    private var actionButton: RoundedIconButton? = null
    /**
     * Only ever set to true in this class, by onRequestFocus; nothing here sets it back.
     */
    private var isKeyboardVisible = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read before inflating so onViewCreated can dereference it.
        data = requireArguments().getParcelable(KEY_DATA)
        return inflater.inflate(R.layout.fragment_content_text_quiz, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
        handlesKeyboard: Boolean
    ) {
        super.onViewCreated(view, savedInstanceState, handlesKeyboard)

        actionButton = view.findViewById(R.id.btn_action)
        headerTV = view.findViewById(R.id.tv_header)
        questionsRV = view.findViewById(R.id.rv_questions)

        setQuizHeader(data!!.header)

        // setupViews creates the adapter and the button label, initLayouts sizes the button, and
        // initListeners attaches the click handler; the button is then disabled.
        setupViews()
        initLayouts()
        initListeners()

        // The button starts disabled, and the first onAnswered call enables it; no code here
        // disables it again.
        setActionButtonStatus(false)
    }

    private fun setupViews() {
        // The fragment is passed twice, as the answer listener and as the view-initialised
        // listener.
        contentQuizAdapter = ContentQuizAdapter(data!!.questions, this, this)
        questionsRV!!.layoutManager = LinearLayoutManager(context)
        questionsRV!!.adapter = contentQuizAdapter
        questionsRV!!.isNestedScrollingEnabled = false
        // data.action must be non-null here, and the click handler dereferences it the same way.
        actionButton!!.setButtonLabel(data!!.action!!.label)
    }

    private fun initLayouts() {
        val lp: LinearLayout.LayoutParams = requireNotNull(actionButton).layoutParams as LinearLayout.LayoutParams
        // Width is 0.82 passed to the screen-width helper and the bottom margin is 0.02 passed to
        // the screen-height helper; the params are assigned back afterwards.
        lp.width = Utils.getSizeAsPerScreenWidth(0.82)
        lp.bottomMargin = Utils.getSizeAsPerScreenHeight(0.02)
        requireNotNull(actionButton).layoutParams = lp
    }

    private fun initListeners() {
        actionButton!!.setOnClickListener {
            // Keep the keyboard open only when the next screen needs it
            if (isKeyboardVisible && !doesNextFragmentHandlesKeyboard()) {
                hideSoftInput()
            }
            // The event is sent whether or not the keyboard was hidden first.
            actionEventListener?.run {
                onActionEvent(
                    ActionEvent(
                        data!!.action!!.next,
                        data!!.action!!.isMarkCompletion,
                        data!!.action!!.taskEventType
                    )
                )
            }
        }
    }

    private fun setActionButtonStatus(isEnabled: Boolean) {
        // Both flags are set together, so a disabled button neither looks active nor takes clicks.
        actionButton!!.isClickable = isEnabled
        actionButton!!.isEnabled = isEnabled
    }

    private fun setQuizHeader(content: String?) {
        if (content != null) {
            headerTV!!.visibility = View.VISIBLE
            headerTV!!.text = content
        } else {
            headerTV!!.visibility = View.GONE
        }
    }

    /**
     * An answer at any position enables the button; the position itself is not used.
     */
    override fun onAnswered(position: Int) {
        validateAnswers()
    }

    private fun validateAnswers() {
        handleInputChange()
        setActionButtonStatus(true)
    }

    private fun handleInputChange() {}

    override fun onRequestFocus(inputView: View) {
        setFocus(inputView)
        showSoftInput(inputView)
        // Recorded so the click handler and onPause know the keyboard may be open.
        isKeyboardVisible = true
    }

    private fun showSoftInput(view: View) {
        val inputMethodManager = requireActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    private fun hideSoftInput() {
        val inputMethodManager = requireActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Hides the keyboard using the window token of this fragment's view; requireView throws if
        // the view is already gone.
        inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    // Looks up the fragment for the action's next step in the hosting flow
    fun doesNextFragmentHandlesKeyboard(): Boolean {
        val activity = activity
        // Outside ContentFlowActivity, the answer is always false, so a shown keyboard gets
        // hidden.
        return if (activity is ContentFlowActivity) {
            val fragments = activity.fragments
            // A null fragments collection, a null next value or no fragment for it all give false.
            fragments?.get(data?.action?.next)?.handlesKeyboard ?: false
        } else {
            false
        }
    }

    private fun setFocus(inputView: View) {
        inputView.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        // Uses the same rule as the click handler, so leaving the screen any other way also closes
        // the keyboard unless the next screen uses it.
        if (isKeyboardVisible && !doesNextFragmentHandlesKeyboard()) {
            hideSoftInput()
        }
    }
}
