/*
 * Shows a confirmation dialog with two options and reports which one was tapped to a listener. The
 * title, description and optional image come from the listener's dialogInfo. The listener is taken
 * in onAttach from the host context or, with priority, from the parent fragment, and it is cleared
 * in onDetach. The texts are therefore read through the listener when the view is created, not
 * passed in as arguments.
 */
package com.lorberia.thrive.screens.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorberia.thrive.common.BaseDialogViewBindingFragment
import com.lorberia.thrive.common.utils.hideKeyboard
import com.lorberia.thrive.databinding.DialogRestartConfirmationBinding

class RestartConfirmationDialog : BaseDialogViewBindingFragment<DialogRestartConfirmationBinding>() {

    /**
     * Set only in onAttach. If neither host implements the interface, it stays null: the texts
     * show empty and the taps only dismiss the dialog.
     */
    private var listener: OptionSelectedListener? = null

    /**
     * Read again on each access, so the dialog shows whatever dialogInfo the listener holds when
     * onCreateView runs, not what it held when the dialog was constructed.
     */
    private val info get() = listener?.dialogInfo

    interface OptionSelectedListener {
        fun onRestartClicked()
        fun onCancelClicked()
        var dialogInfo: DialogInfo?
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OptionSelectedListener) {
            listener = context
        }

        // Checked after the context, so a parent fragment that implements the interface replaces a
        // host activity that also does.
        if (parentFragment is OptionSelectedListener) {
            listener = parentFragment as OptionSelectedListener
        }
    }

    override fun onCreateView(
        instance: Bundle?,
        binding: DialogRestartConfirmationBinding
    ) {
        initDialog()

        binding.apply {
            titleTv.text = info?.titleText
            descriptionTv.text = info?.description
            info?.imgResource?.let {
                dialogImg.setImageResource(it)
            }
            // The dialog is dismissed before the callback runs. dismissAllowingStateLoss does not
            // throw if the host's state has already been saved.
            leftOption.setOnClickListener {
                dismissAllowingStateLoss()
                listener?.onRestartClicked()
            }
            rightOption.setOnClickListener {
                dismissAllowingStateLoss()
                listener?.onCancelClicked()
            }
        }
    }

    override fun onResume() {
        val displayMetrics = resources.displayMetrics
        // For example, a 1080-pixel-wide screen gives a 972-pixel dialog, and the height keeps the
        // window's current layout value.
        val width = (0.9 * displayMetrics.widthPixels).toInt()

        dialog?.window?.let { window ->
            window.setLayout(width, window.attributes.height)
        }

        super.onResume()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override val title get() = info?.titleText

    private fun initDialog() {
        hideKeyboard()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogRestartConfirmationBinding {
        return DialogRestartConfirmationBinding::inflate
    }
}
