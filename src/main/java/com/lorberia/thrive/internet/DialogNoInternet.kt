/*
 * A dialog that cannot be cancelled and has one retry button. Tapping the button closes the dialog
 * and, when the host activity implements OnConnectionRetryListener, asks it to check the
 * connection again. The view binding lives from onCreateView to onDestroyView. The window has no
 * title, a transparent background and full width.
 */
package com.lorberia.thrive.internet

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.lorberia.thrive.common.BaseDialogFragment
import com.lorberia.thrive.databinding.DialogNoInternetBinding

/**
 * Shown when there is no connection. It cannot be cancelled; "Try again" closes it and asks the
 * host activity to check the connection again.
 */
class DialogNoInternet : BaseDialogFragment() {

    interface OnConnectionRetryListener {
        fun checkConnectionAndInit()
    }

    private var _binding: DialogNoInternetBinding? = null

    // Only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogNoInternetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnTryAgain.setOnClickListener {
            // Allowing state loss keeps a tap that arrives after the activity has saved its state
            // from throwing. A host without the listener just has the dialog closed.
            dismissAllowingStateLoss()
            (activity as? OnConnectionRetryListener)?.checkConnectionAndInit()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The no-title feature has to be requested before the dialog's content is set, so it is
        // done here rather than in onStart.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // This is set again on every start, so the back button and taps outside the dialog do not
        // close it.
        isCancelable = false
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The width fills the screen and the height follows the content; the window exists
            // only from onStart on.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the views after they are destroyed.
        _binding = null
    }
}
