/*
 * Shows one page of a content flow: an optional title, an optional image, HTML-formatted body text
 * and a vertical list of actions. getInstance stores the flow data in the arguments bundle.
 * onCreateView reads it back, and onViewCreated binds it to the views, so onViewCreated relies on
 * onCreateView having set data first. Action taps go to actionEventListener through
 * ContentActionsAdapter. actionOnNextGesture sends the first action's event, and when the data
 * enables tap-to-navigate, the content layout serves as the tappable area.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.content.adapter.ContentActionsAdapter
import com.lorberia.thrive.common.ui.view.ImageLoaderView
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.content.Flow
import com.lorberia.thrive.store.SharedPrefManager

import java.util.ArrayList

class ContentImageTextFragment : ContentBaseFragment() {
    private var contentTV: TextView? = null
    /**
     * Set in onCreateView and dereferenced with !! throughout onViewCreated, so it must be
     * non-null by the time the view is created.
     */
    private var data: Flow.ImageTextFlowData? = null
    private var actionsRV: RecyclerView? = null
    private lateinit var actionsAdapter: ContentActionsAdapter
    private lateinit var sharedPrefManager: SharedPrefManager
    private var contentTitleTV: TextView? = null
    private var contentIV: ImageLoaderView? = null
    private var contentLL: ConstraintLayout? = null
    private val tapableViews = ArrayList<View>()

    companion object {
        private const val KEY_DATA: String = "data"

        @JvmStatic
        fun getInstance(data: Flow.ImageTextFlowData?): ContentImageTextFragment {
            val fragment = ContentImageTextFragment()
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
        sharedPrefManager = SharedPrefManager.getInstance()
        return inflater.inflate(R.layout.fragment_content_image_text, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
        handlesKeyboard: Boolean
    ) {
        super.onViewCreated(view, savedInstanceState, handlesKeyboard)
        contentTV = view.findViewById(R.id.tv_content)
        contentLL = view.findViewById(R.id.ll_content)
        actionsRV = view.findViewById(R.id.rv_actions)
        contentTitleTV = view.findViewById(R.id.tv_content_title)
        contentIV = view.findViewById(R.id.iv_content)
        // Title and image are bound before the body text, and each one hides its view when its
        // value is null.
        setContentTitle(data!!.contentTitle)
        setContentImage(data!!.imageId)
        // Html.fromHtml treats a raw "\n" as whitespace, so each newline becomes <br> to keep the
        // line breaks. A page without content shows no text.
        data!!.content?.let { contentTV?.text = Html.fromHtml(it.replace("\n", "<br>")) }
        // The adapter gets the same listener that actionOnNextGesture uses; the tap-to-navigate
        // flag falls back to false when data is null.
        actionsAdapter = ContentActionsAdapter(
            actionEventListener, data!!.actions,
            data?.isTapToNavigate ?: false
        )
        val layoutManager = LinearLayoutManager(context)
        actionsRV?.layoutManager = layoutManager
        actionsRV?.adapter = actionsAdapter
        // The list does not scroll on its own, so it moves with its scrolling parent.
        actionsRV?.isNestedScrollingEnabled = false

        initLayouts()
    }

    private fun initLayouts() {
        // The cast requires rv_actions to sit inside a LinearLayout; the bottom margin is changed
        // on the existing params object, using a factor of 0.02 of screen height.
        val linearLayoutParams = actionsRV!!.layoutParams as LinearLayout.LayoutParams
        linearLayoutParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.02)
    }

    private fun setContentTitle(title: String?) {
        if (title != null) {
            contentTitleTV!!.visibility = View.VISIBLE
            // Uses the same newline-to-<br> conversion as the body text, so multi-line titles keep
            // their breaks.
            contentTitleTV!!.text = Html.fromHtml(title.replace("\n", "<br>"))
        } else {
            contentTitleTV!!.visibility = View.GONE
        }
    }

    private fun setContentImage(imageId: String?) {
        if (imageId == null)
            contentIV!!.visibility = View.GONE
        else {
            contentIV!!.visibility = View.VISIBLE
            contentIV!!.setImageDrawable(imageId)
        }
    }

    override fun actionOnNextGesture() {
        // Only the first action drives the gesture; if action is null, the event carries a null
        // next step and task type and no completion mark.
        val action = data?.actions?.get(0)
        actionEventListener?.let {
            it.onActionEvent(
                ActionEvent(
                    action?.next,
                    action?.isMarkCompletion ?: false,
                    action?.taskEventType
                )
            )
        }
    }

    /**
     * Reports false whenever data is null, so a page without data never navigates on tap.
     */
    override fun isTapToNavigateEnabled(): Boolean {
        return data != null && data!!.isTapToNavigate
    }

    /**
     * Returns just the content layout, or an empty list if the view has not been bound yet.
     */
    override fun getTappableViews(): List<View> {
        return arrayListOf<View>().apply {
            contentLL?.let { add(it) }
        }
    }
}
