/*
 * Shows a dialog with two buttons, each of which dismisses the dialog and then reports the choice
 * through the listener passed to getInstance. Setup runs from onCreateView, and onResume sizes the
 * window.
 */
package com.lorberia.thrive.screens.reward.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.lorberia.thrive.common.BaseDialogFragment
import com.lorberia.thrive.common.utils.hideKeyboard
import com.lorberia.thrive.databinding.DialogLoseRewardBinding
import com.lorberia.thrive.helpers.Utils

class DialogLostReward : BaseDialogFragment() {
    private var _binding: DialogLoseRewardBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    /**
     * Set only through getInstance. It is null after recreation, so both buttons call it safely.
     */
    private var onClickListener: OnClickListener? = null

    override fun onResume() {
        super.onResume()
        // The window is 90% of screen width, e.g. 1080 px gives 972, while its height stays as the
        // window already has it.
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
        dialog!!.window!!.setLayout(width, dialog!!.window!!.getAttributes().height)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogLoseRewardBinding.inflate(inflater, container, false)
        // initDialog uses dialog, which DialogFragment has created before it calls onCreateView.
        init()
        return binding.root
    }

    private fun initDialog() {
        hideKeyboard()
        val color = Color.TRANSPARENT
        val drawable = ColorDrawable(color)
        // A transparent window background leaves only the inflated layout visible.
        dialog!!.window!!.setBackgroundDrawable(drawable)
    }

    private fun initView() {

        // The cast assumes both buttons sit in a RelativeLayout, and each gets 0.32 of screen
        // width.
        var layoutParams = binding.btnYes.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = Utils.getSizeAsPerScreenWidth(0.32)
        binding.btnYes.layoutParams = layoutParams

        layoutParams = binding.btnCancel.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = Utils.getSizeAsPerScreenWidth(0.32)
        binding.btnCancel.layoutParams = layoutParams
    }

    private fun initListeners() {
        binding.btnYes.setOnClickListener {
            // Dismissing without the state check avoids an exception if the click arrives after
            // state was saved; the listener is told afterwards.
            dismissAllowingStateLoss()
            onClickListener?.onQuit()
        }

        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
            onClickListener?.onContinue()
        }
    }

    private fun init() {
        initDialog()
        initView()
        initListeners()
    }

    interface OnClickListener {
        fun onContinue()
        fun onQuit()
    }

    companion object {
        fun getInstance(onClickListener: OnClickListener?): DialogLostReward {
            val dialogLostReward = DialogLostReward()
            // The listener is kept in a plain field, not in arguments, so it is not restored with
            // the fragment.
            dialogLostReward.onClickListener = onClickListener
            return dialogLostReward
        }
    }
}
