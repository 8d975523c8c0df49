/*
 * Displays one content step: an optional subtitle, title and image, a description shown as HTML,
 * and a list of actions below them. getInstance stores the flow data as a parcelable argument,
 * onCreateView reads it back before inflating, and onViewCreated finds the views, fills them and
 * builds the actions list. So data must be non-null by onViewCreated, which dereferences it with
 * !!. The tap-to-navigate and next-gesture overrides read the same data, and the next gesture
 * reports through the same actionEventListener given to the actions adapter.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.content.adapter.ContentActionsAdapter
import com.lorberia.thrive.common.ui.view.ImageLoaderView
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.content.Flow

import java.util.ArrayList

class ContentTextImageTextFragment : ContentBaseFragment() {

    companion object {
        /**
         * Single key used both to write the argument in getInstance and to read it in
         * onCreateView.
         */
        private const val KEY_DATA = "data"

        @JvmStatic
        fun getInstance(data: Flow.TextImageTextFlowData?): ContentTextImageTextFragment {
            val fragment = ContentTextImageTextFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_DATA, data)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read again from the arguments on every onCreateView, so it is available whenever the view is
     * built.
     */
    private var data: Flow.TextImageTextFlowData? = null

    /**
     * These view references are null until onViewCreated looks them up.
     */
    private var contentTitleTV: TextView? = null
    private var contentSubTitleTV: TextView? = null
    private var contentDescTV: TextView? = null
    private var contentIV: ImageLoaderView? = null
    private var contentLL: LinearLayout? = null
    private var actionsRV: RecyclerView? = null

    private var actionsAdapter: ContentActionsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read here so data is set before onViewCreated dereferences it.
        data = requireArguments().getParcelable(KEY_DATA)
        return inflater.inflate(R.layout.fragment_content_text_image_text, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
        handlesKeyboard: Boolean
    ) {
        super.onViewCreated(view, savedInstanceState, handlesKeyboard)
        contentSubTitleTV = view.findViewById(R.id.tv_content_sub_title)
        contentLL = view.findViewById(R.id.ll_content)
        contentTitleTV = view.findViewById(R.id.tv_content_title)
        contentIV = view.findViewById(R.id.iv_content)
        contentDescTV = view.findViewById(R.id.tv_content_desc)
        actionsRV = view.findViewById(R.id.rv_actions)

        // Subtitle, title and image each hide their view when their value is null, rather than
        // showing an empty view.
        setContentSubTitle(data!!.contentSubTitle)
        setContentTitle(data!!.contentTitle)
        setContentImage(data!!.imageId)

        // Line breaks in the content are rendered as HTML breaks
        data!!.content?.let { contentDescTV?.text = Html.fromHtml(it.replace("\n", "<br>")) }
        // A null isTapToNavigate counts as false for the adapter, the same default
        // isTapToNavigateEnabled uses.
        actionsAdapter = ContentActionsAdapter(actionEventListener, data!!.actions, data?.isTapToNavigate ?: false)
        val layoutManager = LinearLayoutManager(context)
        actionsRV?.let {
            it.layoutManager = layoutManager
            it.adapter = actionsAdapter
            // With nested scrolling off, the list moves with its scrolling parent instead of
            // scrolling on its own.
            it.isNestedScrollingEnabled = false
        }
        // Must run after actionsRV is found, because it reads that view's layout params.
        initLayouts()
    }

    private fun initLayouts() {
        // The cast needs the list's parent to be a LinearLayout, or it throws ClassCastException.
        val lp: LinearLayout.LayoutParams = actionsRV!!.layoutParams as LinearLayout.LayoutParams
        lp.bottomMargin = Utils.getSizeAsPerScreenHeight(0.02)
    }

    private fun setContentSubTitle(subTitle: String?) {
        if (subTitle != null) {
            contentSubTitleTV!!.visibility = View.VISIBLE
            contentSubTitleTV!!.text = subTitle
        } else {
            contentSubTitleTV!!.visibility = View.GONE
        }
    }

    private fun setContentTitle(title: String?) {
        if (title != null) {
            contentTitleTV!!.visibility = View.VISIBLE
            // Unlike the subtitle, the title is parsed as HTML with newlines turned into breaks,
            // so "Hi\nthere" becomes "Hi<br>there" and shows on two lines.
            contentTitleTV!!.text = Html.fromHtml(title.replace("\n", "<br>"))
        } else {
            contentTitleTV!!.visibility = View.GONE
        }
    }

    private fun setContentImage(imageId: String?) {
        if (imageId == null) {
            contentIV!!.visibility = View.GONE
        } else {
            contentIV!!.visibility = View.VISIBLE
            contentIV!!.setImageDrawable(imageId)
        }
    }

    override fun actionOnNextGesture() {
        // The next gesture follows the first action
        val focusedAction = data?.takeIf { it.actions != null }?.actions?.get(0)
        // If data or its actions list is null, focusedAction is null and an event with null next,
        // false completion and null event type is still sent.
        actionEventListener?.run {
            onActionEvent(
                ActionEvent(
                    focusedAction?.next,
                    focusedAction?.isMarkCompletion ?: false,
                    focusedAction?.taskEventType
                )
            )
        }
    }

    override fun isTapToNavigateEnabled(): Boolean {
        return data?.isTapToNavigate ?: false
    }

    override fun getTappableViews(): List<View> {
        val views = ArrayList<View>()
        // Only the content container is returned; before the view exists the list is empty.
        contentLL?.let {
            views.add(it)
        }
        return views
    }
}
