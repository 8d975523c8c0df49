/*
 * Shows a modal retry dialog with a close button and a retry button, and reports either choice to
 * a listener interface. Callers get the dialog through the companion's getInstance, which keeps
 * one static reference and reuses that dialog while it is still added. The listeners come from
 * getInstance, or from the host activity in onAttach when a recreated dialog has none.
 * onCreateView inflates the binding, onViewCreated wires the buttons, and onStart makes the dialog
 * non-cancelable and sizes its window to 80% of the display width. onDestroy clears the static
 * reference when it points at this dialog.
 */
package com.lorberia.thrive.screens.home

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.lorberia.thrive.R
import com.lorberia.thrive.common.BaseDialogFragment
import com.lorberia.thrive.databinding.DialogRetryBinding

class DialogViewBindingRetry() : BaseDialogFragment() {

    private var _binding: DialogRetryBinding? = null

    // Only valid once onCreateView has run.
    private val binding get() = _binding!!

    private var onClickListener: OnClickListener? = null

    private var onCloseListener: OnCloseListener? = null


    interface OnClickListener {
        fun reload();
    }

    interface OnCloseListener {
        fun onCancel()
    }

    /**
     * A dialog the system recreated (after a rotation, say) has lost its listeners; the host
     * activity that implements them takes their place.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (onClickListener == null) onClickListener = context as? OnClickListener
        if (onCloseListener == null) onCloseListener = context as? OnCloseListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogRetryBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to come before the window gets its content, so the title bar is
        // dropped here, while the dialog is being created.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps a newer dialog stored by getInstance from being cleared when an
        // older one is destroyed.
        if (dialogRetry === this) {
            dialogRetry = null
        }
    }


    private fun initListeners() {
        binding.btnShow.setBackgroundCol(R.color.black_100)
        binding.btnShow.setButtonIcon(0)
        binding.btnShow.setClickable(true)
        binding.btnShow.setEnabled(true)
        binding.btnShow.setButtonLabel("Retry")

        // Each button handler dismisses the dialog only if it is visible, and calls its listener
        // only while the fragment is added to an activity.
        binding.btnClose.setOnClickListener {
            if (isVisible) {
                dismiss()
            }
            if (isAdded) {
                this.onCloseListener?.onCancel()
            }
        }

        binding.btnShow.setOnClickListener {
            if (isVisible) {
                dismiss()
            }
            if (isAdded) {
                this.onClickListener?.reload()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        var window: Window? = null
        if (dialog != null) {
            window = dialog.getWindow()
        }
        // With cancelable off, back presses and touches outside the dialog do not close it.
        setCancelable(false)
        if (window != null) {
            val metrix: DisplayMetrics = resources.displayMetrics
            // For example, a display 1080 pixels wide gives an 864-pixel-wide window, and the
            // height wraps the content.
            val dWidth = (metrix.widthPixels * 0.8).toInt()
            window.setGravity(Gravity.CENTER)
            window.getAttributes().windowAnimations = R.style.DialogFadeAnimation
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(dWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {

        private var dialogRetry: DialogViewBindingRetry? = null

        @JvmStatic
        @Synchronized
        fun getInstance(
            onClickListener: OnClickListener,
            onCloseListener: OnCloseListener
        ): DialogViewBindingRetry? {
            // A call creates the dialog and stores its listeners unless one is still added to a
            // screen; then that dialog is returned with its listeners unchanged.
            dialogRetry = if (dialogRetry?.isAdded != true) {
                DialogViewBindingRetry()
            } else {
                // This early return skips the listener assignments below, so the listeners passed
                // in this call are ignored for a dialog that is already added.
                return dialogRetry
            }
            dialogRetry?.onCloseListener = onCloseListener
            dialogRetry?.onClickListener = onClickListener
            return dialogRetry
        }


    }

}
