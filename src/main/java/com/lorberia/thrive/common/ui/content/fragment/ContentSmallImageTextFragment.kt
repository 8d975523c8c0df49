/*
 * Shows one image-and-text step of a content flow: an optional title, an optional image, body text
 * and a vertical list of actions. getInstance stores the step data in the arguments bundle.
 * onCreateView reads it back into data, and onViewCreated binds it to the views, so data is set
 * before any binding runs. Action taps go through ContentActionsAdapter to the shared
 * actionEventListener. For tap-to-navigate, the overrides name the content layout as the tap
 * target and fire the first action.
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
import com.lorberia.thrive.store.SharedPrefManager

class ContentSmallImageTextFragment : ContentBaseFragment() {

    private var data: Flow.ImageTextFlowData? = null
    private var contentTV: TextView? = null
    private var contentLL: LinearLayout? = null
    private var contentIV: ImageLoaderView? = null
    private var actionsRV: RecyclerView? = null
    private var actionsAdapter: ContentActionsAdapter? = null
    private var sharedPrefManager: SharedPrefManager? = null
    private var contentTitleTV: TextView? = null

    companion object {
        private const val KEY_DATA = "data"

        /**
         * data may be null here, but onViewCreated dereferences it with !!, so callers need to
         * pass a value.
         */
        @JvmStatic
        fun getInstance(data: Flow.ImageTextFlowData?): ContentSmallImageTextFragment {
            val fragment = ContentSmallImageTextFragment()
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
    ): View? {
        // getInstance always supplies the arguments bundle that requireArguments needs.
        data = requireArguments().getParcelable(KEY_DATA)
        return inflater.inflate(R.layout.fragment_content_small_image_text, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, handlesKeyboard: Boolean) {
        super.onViewCreated(view, savedInstanceState, handlesKeyboard)
        contentTV = view.findViewById(R.id.tv_content)
        contentLL = view.findViewById(R.id.ll_content)
        actionsRV = view.findViewById(R.id.rv_actions)
        contentTitleTV = view.findViewById(R.id.tv_content_title)
        contentIV = view.findViewById(R.id.iv_content)

        setContentTitle(data!!.contentTitle)
        setContentImage(data!!.imageId)
        contentTV?.text = data!!.content

        // The tap-to-navigate flag falls back to false when data or the flag is null, the same
        // rule isTapToNavigateEnabled applies.
        actionsAdapter = ContentActionsAdapter(actionEventListener, data?.actions, data?.isTapToNavigate ?: false)

        val layoutManager = LinearLayoutManager(context)
        actionsRV?.layoutManager = layoutManager
        actionsRV?.adapter = actionsAdapter
        actionsRV?.isNestedScrollingEnabled = false

        initLayouts()
    }

    override fun actionOnNextGesture() {
        // A navigation gesture uses only the first action. If data or actions is null, the event
        // carries a null next, isMarkCompletion false and a null taskEventType.
        val latestAction = data?.actions?.get(0)
        actionEventListener?.onActionEvent(ActionEvent(latestAction?.next,
            latestAction?.isMarkCompletion ?: false,
            latestAction?.taskEventType))
    }

    override fun isTapToNavigateEnabled(): Boolean {
        return data?.isTapToNavigate ?: false
    }

    override fun getTappableViews(): MutableList<View> {
        // Only contentLL is listed, and only when it was found in the layout. Otherwise the list
        // is empty.
        var views = mutableListOf<View>()
        contentLL?.let { views.add(contentLL!!) }
        return views
    }

    private fun initLayouts() {
        // The cast requires the list's parent to be a LinearLayout. The margin comes from
        // Utils.getSizeAsPerScreenHeight with the factor 0.02.
        val actionsLyprms = actionsRV!!.layoutParams as LinearLayout.LayoutParams
        actionsLyprms.bottomMargin = Utils.getSizeAsPerScreenHeight(0.02)
    }

    /**
     * This function sets content title.
     *
     * @param title: quiz content title.
     */
    private fun setContentTitle(title: String?) {
        // A null title sets GONE, so the title takes no space. setContentImage applies the same
        // rule to the image.
        if(title != null) {
            contentTitleTV!!.visibility = View.VISIBLE
            contentTitleTV!!.text = title
        } else {
            contentTitleTV!!.visibility = View.GONE
        }
    }

    /**
     * This function sets content image.
     *
     * @param imageId: quiz content image id.
     */
    private fun setContentImage(imageId: String?) {
        if(imageId == null) {
            contentIV!!.visibility = View.GONE
        } else {
            contentIV!!.visibility = View.VISIBLE
            contentIV!!.setImageDrawable(imageId)
        }
    }
}
