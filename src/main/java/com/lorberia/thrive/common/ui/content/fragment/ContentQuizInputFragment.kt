package com.lorberia.thrive.common.ui.content.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.lorberia.commons.logging.CrashLogger
import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.view.ImageLoaderView
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.models.content.Flow
import com.lorberia.thrive.screens.content.ContentFlowActivity
import org.json.JSONException

/**
 * Content quiz input fragment.
 *
 */
class ContentQuizInputFragment : ContentBaseFragment() {

    private var data: Flow.QuizInputFlowData? = null
    private var contentTV: TextView? = null
    private var hintTV: TextView? = null
    private var questionTV: TextView? = null
    private var contentIV: ImageLoaderView? = null
    private var answerET: EditText? = null
    private var actionButton: MaterialCardView? = null

    companion object {
        private const val KEY_DATA = "data"

        @JvmStatic
        fun getInstance(data: Flow.QuizInputFlowData?): ContentQuizInputFragment {
            val fragment = ContentQuizInputFragment()
            val bundle = Bundle()
            bundle.putParcelable(ContentQuizInputFragment.KEY_DATA, data)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Whether the current fragment handles the keyboard (if true, current fragment takes care of displaying and
     * hiding keyboard).
     */
    override val handlesKeyboard: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Later code dereferences data with !!, so getInstance must be given non-null data.
        data = requireArguments().getParcelable(ContentQuizInputFragment.KEY_DATA)
        return inflater.inflate(R.layout.fragment_content_image_quiz_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, handlesKeyboard: Boolean) {
        super.onViewCreated(view, savedInstanceState, handlesKeyboard)
        questionTV = view.findViewById(R.id.tv_question)
        questionTV?.text = data!!.question
        actionButton = view.findViewById(R.id.cv_action_button)
        contentIV = view.findViewById(R.id.iv_content)
        contentTV = view.findViewById(R.id.tv_content)
        answerET = view.findViewById(R.id.et_answer)
        hintTV = view.findViewById(R.id.hint)

        setQuizContent(data!!.content)
        setContentImage(data!!.imageId)
        setInputHint(data!!.inputHint)
        initListeners()
        setFocus()
        // The keyboard is shown for the answer field once that field is set up. onPause undoes
        // this through hideSoftInput.
        showSoftInput()
        // The watcher has not fired yet, so the button must start disabled to match the empty
        // field.
        setActionButtonStatus(false)
    }

    override fun onPause() {
        super.onPause()

        hideSoftInput()
    }

    /**
     * Initialize listeners.
     *
     */
    private fun initListeners() {
        actionButton!!.setOnClickListener {
            hideSoftInput()

            // Tapping needs actionEventListener and data.action to be set. The keyboard is hidden
            // before the next screen is requested.
            actionEventListener!!.onActionEvent(ActionEvent(data!!.action!!.next, data!!.action!!.isMarkCompletion,
                data!!.action!!.taskEventType))
        }

        answerET!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // do nothing
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                handleInputChange()
            }
        })
    }

    /**
     * This function sets focus when fragment opens.
     *
     */
    private fun setFocus() {
        answerET!!.requestFocus()
    }

    /**
     * This function handles input change in EditText.
     *
     */
    private fun handleInputChange() {
        // checking whether input is left with blank spaces after removing white spaces from left and right of text
        if (answerET!!.editableText.toString().trim { it <= ' ' }.length > 0) {
            // Trimming drops every character up to and including space, so "   " keeps the button
            // disabled while " a " enables it.
            setActionButtonStatus(true)
        } else {
            setActionButtonStatus(false)
        }

        try {
            // The untrimmed text is written to result under "answer" on every keystroke. A JSON
            // failure is only logged, so the button state above has already been updated.
            result.put("answer", answerET!!.editableText.toString())
        } catch (e: JSONException) {
            CrashLogger.logAndPrintException(e)
        }
    }

    /**
     * This function makes the enter button enabled if there is any input, otherwise disabled.
     *
     * @param isEnabled: boolean value to indicate whether enter needs to be enabled or disabled.
     */
    private fun setActionButtonStatus(isEnabled: Boolean) {
        // Clickable and enabled are both switched off so a disabled card ignores taps. Only the
        // colour shows the state.
        actionButton!!.isClickable = isEnabled
        actionButton!!.isEnabled = isEnabled

        if(!isEnabled) {
            actionButton!!.setCardBackgroundColor(resources.getColor(R.color.background_question_input_screen_button_trans))
        } else {
            actionButton!!.setCardBackgroundColor(resources.getColor(R.color.background_question_input_screen_button))
        }
    }

    /**
     * This function sets quiz content.
     *
     * @param content: quiz content.
     */
    private fun setQuizContent(content: String?) {
        if (content != null) {
            contentTV!!.visibility = View.VISIBLE
            contentTV!!.text = content
        } else {
            contentTV!!.visibility = View.GONE
        }
    }

    /**
     * This function sets content image.
     *
     * @param imageId: quiz content image id.
     */
    private fun setContentImage(imageId: String?) {
        if (imageId == null) {
            contentIV!!.visibility = View.GONE
        } else {
            contentIV!!.visibility = View.VISIBLE
            contentIV!!.setImageDrawable(imageId)
        }
    }

    private fun setInputHint(inputHint: String?) {
        if(inputHint == null) {
            // This fallback text is used when the flow gives no hint.
            hintTV!!.text = "Enter Text"
        } else {
            hintTV!!.text = inputHint
        }
    }

    /**
     * This function shows soft input for the answer field.
     *
     */
    fun showSoftInput() {
        val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val editText = answerET ?: return
        editText.post { inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED) }
    }

    /**
     * This function hides the soft input keyboard.
     *
     */
    fun hideSoftInput() {
        // The keyboard is hidden only when the next screen does not manage it itself, so it stays
        // up between two input screens in a row. Both onPause and the button click go through this
        // check.
        if (doesNextFragmentHandlesKeyboard() == false) {
            val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, 0)
        }
    }

    /**
     * Checks whether the fragment shown after this one handles the keyboard itself.
     */
    fun doesNextFragmentHandlesKeyboard(): Boolean {
        val activity = getActivity()
        if (activity is ContentFlowActivity) {
            val fragments: HashMap<String, ContentBaseFragment>? = activity?.fragments

            // The next fragment is looked up by the action's next key. A different activity type,
            // a null map or a missing key all give false, so the keyboard is then hidden.
            return fragments?.get(data?.action?.next)?.handlesKeyboard ?: false
        }
        return false
    }
}
