/*
 * Shows a content step made of an optional title, an optional image, a plain-text body and a list
 * of actions. The data travels in the arguments bundle from getInstance to onCreateView, and
 * onViewCreated fills the views from it in one pass. Compared with ContentTextFragment, the body
 * is not parsed as HTML, there is no alignment or gravity handling and no timed advance, and the
 * adapter is built without the stored flag. Tapping or choosing an action sends an ActionEvent
 * from the first action to actionEventListener.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.os.Bundle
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

class ContentTextImageFragment : ContentBaseFragment() {
    private var data: Flow.ImageTextFlowData? = null

    private var actionsAdapter: ContentActionsAdapter? = null
    private var contentTV: TextView? = null
    private var contentTitleTV: TextView? = null
    private var contentLL: LinearLayout? = null
    private var contentIV: ImageLoaderView? = null
    private var actionsRV: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be set here, because onViewCreated reads data with !! and throws if it is null.
        data = requireArguments().getParcelable(KEY_DATA)
        return inflater.inflate(R.layout.fragment_content_text_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, handlesKeyboard: Boolean) {
        super.onViewCreated(view, savedInstanceState, handlesKeyboard)
        contentTV = view.findViewById<TextView>(R.id.tv_content)
        contentLL = view.findViewById<LinearLayout>(R.id.ll_content)
        actionsRV = view.findViewById<RecyclerView>(R.id.rv_actions)
        contentTitleTV = view.findViewById<TextView>(R.id.tv_content_title)
        contentIV = view.findViewById<ImageLoaderView>(R.id.iv_content)
        // Inside with, contentTitle, imageId, content and actions resolve to the data's own
        // properties.
        with(data!!) {
            setContentTitle(contentTitle)
            setContentImage(imageId)
            // Set as plain text, so any markup in the content shows literally.
            contentTV?.text = content
            actionsAdapter = ContentActionsAdapter(
                actionEventListener,
                this.actions, data?.isTapToNavigate ?: false
            )

            val layoutManager = LinearLayoutManager(context)
            actionsRV?.layoutManager = layoutManager
            actionsRV?.adapter = actionsAdapter
            actionsRV?.isNestedScrollingEnabled = false
        }
        initLayouts()
    }

    private fun initLayouts() {
        // The !! throws if rv_actions was not found, and the cast requires its parent to be a
        // LinearLayout.
        val contentParams: LinearLayout.LayoutParams =
            actionsRV!!.layoutParams as LinearLayout.LayoutParams
        contentParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.02)
    }

    /**
     * Uses !! on contentTitleTV, so tv_content_title must exist and be looked up before this call.
     */
    private fun setContentTitle(title: String?) {
        if (title != null) {
            contentTitleTV!!.visibility = View.VISIBLE
            contentTitleTV!!.text = title
        } else {
            contentTitleTV!!.visibility = View.GONE
        }
    }

    /**
     * A null id hides the image view; otherwise the id string goes straight to ImageLoaderView.
     */
    private fun setContentImage(imageId: String?) {
        if (imageId == null) {
            contentIV!!.visibility = View.GONE
        } else {
            contentIV!!.visibility = View.VISIBLE
            contentIV!!.setImageDrawable(imageId)
        }
    }

    override fun actionOnNextGesture() {
        // get(0) throws on an empty list; a null list still sends an event, with a null next,
        // false and a null type.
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
     * Elvis binds before ==, so null data or a null flag gives false.
     */
    override fun isTapToNavigateEnabled(): Boolean = data?.isTapToNavigate ?: false == true

    override fun getTappableViews(): List<View>? {
        return ArrayList<View>().apply {
            contentLL?.let { add(it) }
        }
    }

    companion object {
        /**
         * This key differs from the one in ContentTextFragment; each fragment writes and reads
         * only its own key.
         */
        private const val KEY_DATA = "data"

        @JvmStatic
        fun getInstance(
            data: Flow.ImageTextFlowData?,
        ): ContentTextImageFragment {
            return ContentTextImageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DATA, data)
                }
            }
        }
    }
}
