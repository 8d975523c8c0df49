/*
 * Shows a short toast built from a custom layout with a title view and a message view. The
 * constructor inflates the layout, finds both text views and sets LENGTH_SHORT. makeText then
 * fills in the title and the message. A null or empty title or message hides its view instead of
 * showing blank text.
 */
package com.lorberia.thrive.common.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.lorberia.thrive.R

class AtomLockedToast(context: Context?) : Toast(context) {
    private var mMessageTextView: TextView? = null
    private var mTitleTextView: TextView? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.atom_locked_toast, null)
        initialiseView(view)
        setView(view)
        duration = LENGTH_SHORT
    }

    private fun initialiseView(mView: View) {
        mTitleTextView = mView.findViewById<View>(R.id.tv_added_title) as TextView
        mMessageTextView = mView.findViewById<View>(R.id.tv_added_desc) as TextView
    }

    /**
     * Hiding cannot be undone here: a later non-empty title sets the text but leaves a GONE view
     * hidden.
     */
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
        @JvmStatic
        fun makeText(mContext: Context?, title: String?, message: String?): AtomLockedToast {
            val toast = AtomLockedToast(mContext)
            toast.setTitle(title)
            toast.setMessage(message)
            return toast
        }
    }
}
