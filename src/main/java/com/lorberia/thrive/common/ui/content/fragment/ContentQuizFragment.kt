/*
 * Shows a multiple-choice question with an optional sub-header and image, a list of choices and
 * one action button. The fragment reads its QuizFlowData from the arguments in onCreateView and
 * binds it in onViewCreated. There it also builds a QuizCallback and hands it to
 * ContentQuizChoicesAdapter. A choice tap records the choice's value and correctness in the
 * inherited result JSON, remembers it as selectedItem and tints its row. Pressing the button sends
 * the selected choice's next step and task event type to actionEventListener, or shows a toast
 * when nothing has been picked yet.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorberia.commons.logging.CrashLogger
import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.content.adapter.ContentQuizChoicesAdapter
import com.lorberia.thrive.common.ui.view.ImageLoaderView
import com.lorberia.thrive.common.ui.view.RoundedIconButton
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.content.Flow

import org.json.JSONException

class ContentQuizFragment : ContentBaseFragment() {
    private var choicesRV: RecyclerView? = null
    private var questionTV: TextView? = null
    private var actionButton: RoundedIconButton? = null
    private var choicesAdapter: ContentQuizChoicesAdapter? = null
    /**
     * Null until a choice is tapped, and reset in onViewCreated so a recreated view starts with no
     * selection.
     */
    private var selectedItem: Flow.Choice? = null
    private var data: Flow.QuizFlowData? = null
    /**
     * Assigned in onViewCreated before the adapter is built, because the adapter is constructed
     * with it.
     */
    private lateinit var callback: QuizCallback
    private var questionSubHeaderTV: TextView? = null
    private var contentIV: ImageLoaderView? = null
    private var rootLL: LinearLayout? = null

    companion object {
        private const val KEY_DATA: String = "data"

        @JvmStatic
        fun getInstance(data: Flow.QuizFlowData?): ContentQuizFragment {
            val fragment = ContentQuizFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_DATA, data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        data = requireArguments().getParcelable(KEY_DATA)
        return inflater.inflate(R.layout.fragment_content_image_quiz, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
        handlesKeyboard: Boolean
    ) {
        super.onViewCreated(view, savedInstanceState, handlesKeyboard)
        questionTV = view.findViewById(R.id.tv_question)
        choicesRV = view.findViewById(R.id.rv_choices)
        questionSubHeaderTV = view.findViewById(R.id.tv_question_sub_header)
        // Needs data to be non-null, which onCreateView provides from the arguments.
        questionTV?.text = data!!.question
        actionButton = view.findViewById(R.id.btn_action)

        contentIV = view.findViewById(R.id.iv_content)
        rootLL = view.findViewById(R.id.ll_root)

        // Each tap overwrites the "selected" and "isCorrect" entries in result, so only the latest
        // choice is kept; a JSONException is logged and the selection still goes ahead.
        callback = object : QuizCallback {
            override fun onChoiceSelect(clickedItem: Flow.Choice) {
                try {
                    result.put("selected", clickedItem.value)
                    result.put("isCorrect", clickedItem.isCorrect)
                } catch (e: JSONException) {
                    CrashLogger.logAndPrintException(e)
                }
                selectedItem = clickedItem
                setActionButtonStatus(true)
                setSelectedChoice(clickedItem)
            }
        }
        val context = context
        choicesAdapter = ContentQuizChoicesAdapter(context, data!!.choices, callback)
        // Sub-header and image are applied only when non-null; otherwise their views keep the
        // visibility given in the layout.
        data!!.subHeader?.let { setQuizSubHeader(it) }
        data!!.imageId?.let { setContentImage(it) }
        val layoutManager = LinearLayoutManager(context)
        choicesRV?.layoutManager = layoutManager
        choicesRV?.adapter = choicesAdapter
        // The quiz must carry an action, because the button label is read from it with !!.
        actionButton?.setButtonLabel(data!!.action!!.label)
        selectedItem = null
        initListeners()
        setActionButtonStatus(true)
        initLayouts()
    }

    private fun initLayouts() {
        // The cast requires ll_root to be a direct child of a FrameLayout; the top margin uses a
        // factor of 0.055 of screen height and is set on the existing params object.
        val layoutParams = rootLL!!.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = Utils.getSizeAsPerScreenHeight(0.055)

        // Width and bottom margin are scaled from screen width and height, and the params are
        // assigned back to the button so it is laid out again with the new values.
        val constraintLayoutParams =
            requireNotNull(actionButton).layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams.width = Utils.getSizeAsPerScreenWidth(0.82)
        constraintLayoutParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.02)

        requireNotNull(actionButton).layoutParams = constraintLayoutParams
    }

    private fun initListeners() {
        actionButton!!.setOnClickListener { v: View ->
            if (selectedItem == null) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.no_option_selected),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                // The event is built from the choice's next step and task type only, with no
                // completion flag, unlike the image-text page.
                actionEventListener?.onActionEvent(
                    ActionEvent(
                        selectedItem!!.next, selectedItem!!.taskEventType
                    )
                )
            }
        }
    }

    private fun setSelectedChoice(clickedItem: Flow.Choice) {
        // If clickedItem is not in choices, indexOf gives -1 and every visible row is reset.
        val pos = data!!.choices!!.indexOf(clickedItem)
        for (i in 0 until data!!.choices!!.size) {
            // Only rows that currently have a view holder are updated; rows without one return
            // null and are skipped.
            val viewHolder = choicesRV!!.findViewHolderForAdapterPosition(i)
            val viewHolderCasted: ContentQuizChoicesAdapter.ViewHolder? =
                viewHolder as? ContentQuizChoicesAdapter.ViewHolder
            if (viewHolderCasted != null) {
                if (pos == i)
                    viewHolderCasted.choiceButton.setBackgroundTint(getSelectedOptionColor())
                else
                    viewHolderCasted.choiceButton.resetBackgroundTint()
            }
        }
    }

    private fun getSelectedOptionColor(): Int {
        val color: Int
        // Returns one of two fixed colors, chosen by whether dark mode is on.
        color = if (Utils.isDarkModeEnabled())
            Color.parseColor("#2D2D2D")
        else
            Color.parseColor("#CCCCCC")
        return color
    }

    private fun setActionButtonStatus(isEnabled: Boolean) {
        actionButton!!.isClickable = isEnabled
        actionButton!!.isEnabled = isEnabled
    }

    private fun setQuizSubHeader(header: String) {
        // When Utils.isEmpty reports the header as empty, the view is hidden rather than shown
        // blank.
        if (!Utils.isEmpty(header)) {
            questionSubHeaderTV!!.visibility = View.VISIBLE
            questionSubHeaderTV!!.text = header
        } else {
            questionSubHeaderTV!!.visibility = View.GONE
        }
    }

    private fun setContentImage(imageId: String?) {
        // Unlike the image-text page, this check uses Utils.isEmpty instead of a plain null test.
        if (Utils.isEmpty(imageId))
            contentIV!!.visibility = View.GONE
        else {
            contentIV!!.visibility = View.VISIBLE
            contentIV!!.setImageDrawable(imageId)
        }
    }

    /**
     * Handed to ContentQuizChoicesAdapter at construction; the fragment's implementation in
     * onViewCreated records the choice, keeps the button enabled and updates the row tints.
     */
    interface QuizCallback {
        fun onChoiceSelect(selectedItem: Flow.Choice)
    }
}
