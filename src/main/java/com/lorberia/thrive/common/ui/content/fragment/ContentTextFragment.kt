/*
 * Shows one text step of a content flow and hands the user's choice back through
 * actionEventListener. getInstance stores a Flow.TextFlowData in the arguments, and onCreateView
 * reads it back before the layout is inflated. onViewCreated then finds the views, fills in the
 * title and the HTML body, applies alignment and gravity, and builds the action list. Advancing,
 * whether by an action, a tap or the timed step for meditations, ends in an ActionEvent built from
 * the first action.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.content.adapter.ContentActionsAdapter
import com.lorberia.thrive.common.utils.restrictKeyboard
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.content.Direction
import com.lorberia.thrive.models.content.Flow
import com.lorberia.thrive.screens.content.ContentFlowActivity
import com.lorberia.thrive.store.SharedPrefManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContentTextFragment : ContentBaseFragment() {
    private var data: Flow.TextFlowData? = null

    private var actionsAdapter: ContentActionsAdapter? = null
    private var contentTV: TextView? = null
    private var contentTitleTV: TextView? = null
    private var contentLL: LinearLayout? = null
    private var rootLL: LinearLayout? = null
    private var actionsRV: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before onViewCreated, which reads data with !! and throws if the arguments held
        // no parcelable under KEY_DATA.
        data = requireArguments().getParcelable(KEY_DATA)
        val view = inflater.inflate(R.layout.fragment_content_text, container, false)
        restrictKeyboard(view)
        return view
    }

    /**
     * View fields are looked up first because setupViews and initLayouts read them and skip any
     * that are null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?, handlesKeyboard: Boolean) {
        super.onViewCreated(view, savedInstanceState, handlesKeyboard)
        contentLL = view.findViewById<LinearLayout>(R.id.ll_content)
        rootLL = view.findViewById<LinearLayout>(R.id.rootLL)
        contentTV = view.findViewById<TextView>(R.id.tv_content)
        actionsRV = view.findViewById<RecyclerView>(R.id.rv_actions)
        contentTitleTV = view.findViewById<TextView>(R.id.tv_content_title).apply {
            if (data!!.contentTitle != null) {
                visibility = View.VISIBLE
                text = data!!.contentTitle
            } else {
                visibility = View.GONE
            }
        }
        // Line breaks are turned into HTML breaks before the text is rendered as HTML
        val content = data?.content?.replace("\n", "<br>")
        contentTV?.text = Html.fromHtml(content)
        setupViews()
        initLayouts()
    }

    private fun initLayouts() {
        // The cast requires rv_actions to sit in a LinearLayout; if the view is missing, casting
        // null to a non-null type throws.
        val contentParams: LinearLayout.LayoutParams =
            actionsRV?.layoutParams as LinearLayout.LayoutParams
        contentParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.02)
    }

    private fun setupViews() {
        if (data?.contentTextAlignment != null) {
            // valueOf throws for a name that is not a Direction; any name other than CENTER gives
            // start alignment, and a null value leaves the layout's alignment.
            when (Direction.valueOf(requireNotNull(data?.contentTextAlignment))) {
                Direction.CENTER -> {
                    contentTV?.textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
                else -> {
                    contentTV?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                }
            }
        }
        if (data?.gravity != null) {
            // Only CENTER changes anything; the size is given in pixels because
            // getDimensionPixelSize has already turned the sp dimension into pixels.
            when (Direction.valueOf(requireNotNull(data?.gravity))) {
                Direction.CENTER -> {
                    contentLL?.gravity = Gravity.CENTER
                    contentTV?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(R.dimen.text_size_28sp).toFloat()
                    )
                }
                else -> {}
            }
        }

        // A null actions list is passed through, and a missing tap flag becomes false.
        actionsAdapter = ContentActionsAdapter(
            actionEventListener,
            data?.actions, data?.isTapToNavigate ?: false,
            SharedPrefManager.getInstance().isM1Done
        )

        val layoutManager = LinearLayoutManager(context)
        actionsRV?.layoutManager = layoutManager
        actionsRV?.adapter = actionsAdapter
        actionsRV?.isNestedScrollingEnabled = false

        // Until the first meditation is done, a meditation flow moves on by itself after a short pause
        if ((activity as? ContentFlowActivity)?.isMeditation() == true
            && !SharedPrefManager.getInstance().isM1Done
        ) {
            // lifecycleScope belongs to the fragment, so the pending 1500 ms step is cancelled if
            // the fragment is destroyed first.
            lifecycleScope.launch {
                delay(1500)
                actionOnNextGesture()
            }
        }
    }

    override fun actionOnNextGesture() {
        // get(0) throws on an empty list; a null list gives a null action and an event with a null
        // next, false and a null event type.
        val action = data?.actions?.get(0)
        actionEventListener?.onActionEvent(
            ActionEvent(
                action?.next,
                action?.isMarkCompletion ?: false,
                action?.taskEventType
            )
        )
    }

    /**
     * Elvis binds tighter than ==, so this is true only when the flag is true; null data or a null
     * flag gives false.
     */
    override fun isTapToNavigateEnabled(): Boolean = data?.isTapToNavigate ?: false == true

    override fun getTappableViews(): List<View>? {
        // The list is empty if ll_content was not found.
        return ArrayList<View>().apply {
            contentLL?.let { add(it) }
        }
    }

    companion object {
        /**
         * The same key writes in getInstance and reads in onCreateView.
         */
        private const val KEY_DATA = "CONTENT_FRAGMENT_DATA"

        @JvmStatic
        fun getInstance(
            data: Flow.TextFlowData?,
        ): ContentTextFragment {
            // A null data is stored as is, but onViewCreated requires it to be non-null.
            return ContentTextFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DATA, data)
                }
            }
        }
    }
}
