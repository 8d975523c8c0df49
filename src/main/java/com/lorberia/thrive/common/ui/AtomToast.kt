/*
 * Builds toasts from a custom title-and-message layout, and adds a helper that shows a styled
 * snackbar. The init block inflates view_atom_toast and binds both text views before makeText
 * calls setTitle and setMessage. Unlike AtomLockedToast, no duration is set here.
 */
package com.lorberia.thrive.common.ui

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.facebook.FacebookSdk
import com.google.android.material.snackbar.Snackbar
import com.lorberia.thrive.R

/**
 * adding toast messages
 */

class AtomToast(context: Context) : Toast(context) {
    private var mMessageTextView: TextView? = null
    private var mTitleTextView: TextView? = null

    private fun initialiseView(mView: View) {
        mTitleTextView = mView.findViewById<View>(R.id.tv_added_title) as TextView
        mMessageTextView = mView.findViewById<View>(R.id.tv_added_desc) as TextView
    }

    fun setTitle(title: String?) {
        if (title.isNullOrEmpty()) {
            mTitleTextView?.visibility = View.GONE
        } else {
            mTitleTextView?.text = title
        }
    }

    fun setMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            mMessageTextView?.visibility = View.GONE
        } else {
            mMessageTextView?.text = message
        }
    }

    companion object {
        fun makeText(mContext: Context, title: String, message: String?): AtomToast {
            val toast = AtomToast(mContext)
            toast.setTitle(title)
            toast.setMessage(message)
            return toast
        }

        /**
         * Shows a long snackbar on the given view with bold text, sized from a dimension resource
         * and coloured creamy_white. The colour is resolved through FacebookSdk's application
         * context, not view.context.
         */
        fun showSnackbar(view: View, title: String) {
            val snackbar = Snackbar.make(view, title, Snackbar.LENGTH_LONG)
            val snackbar_text: TextView = snackbar.view.findViewById(R.id.snackbar_text)
            snackbar_text.setTypeface(snackbar_text.typeface, Typeface.BOLD)
            // getDimension returns pixels already scaled for density, so the unit is PX; passing
            // SP would scale the size twice.
            snackbar_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(R.dimen.text_size_14sp))
            snackbar_text.setTextColor(ContextCompat.getColor(FacebookSdk.getApplicationContext(), R.color.creamy_white))
            snackbar.show()
        }
    }

    /**
     * Kotlin runs initializers in the order they appear, so this block runs after the = null field
     * initializers above. If it were placed above them, those initializers would wipe out the
     * views it binds.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_atom_toast, null)
        initialiseView(view)
        setView(view)
    }
}
