/*
 * Collects free-text feedback for a rating and hands it to RatingStore, which calls back through
 * onComplete. The day number and rating come from the starting intent and are -1 when missing.
 * Submit is enabled only while the text box holds text. Cancelling or destroying the screen sends
 * empty feedback when nothing has been sent yet, and onComplete hides the keyboard, records the
 * send and finishes.
 */
package com.lorberia.thrive.screens.rating

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import com.lorberia.thrive.R
import com.lorberia.thrive.common.utils.hideKeyboard
import com.lorberia.thrive.databinding.ActivityRatingFeedbackBinding
import com.lorberia.thrive.store.rating.RatingStore

class RatingFeedbackActivity : AppCompatActivity(), RatingStore.OnCompleteListener {

    private lateinit var binding: ActivityRatingFeedbackBinding
    private lateinit var ratingStore: RatingStore
    private lateinit var inputMethodManager: InputMethodManager

    /**
     * Set only in onComplete. Once true, onClose sends nothing more, so the onDestroy that follows
     * finish() does not send a second, empty feedback.
     */
    private var isFeedbackSent = false

    /**
     * Set when a send starts, so a second send is not started while one is pending.
     */
    private var isSending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRatingFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val scrollView = findViewById<ScrollView>(R.id.scroll_view)
        // Keep the input scrolled into view when the layout changes (e.g. keyboard shown)
        scrollView.viewTreeObserver.addOnGlobalLayoutListener {
            scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
        }
        ratingStore = RatingStore.getInstance()
        inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        setView()
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Any non-empty text enables submit, untrimmed, so a single space is enough.
            binding.btnSubmit.setButtonEnable(s.toString().isNotEmpty())
        }
    }

    private fun setView() {
        binding.etFeedback.requestFocus()
        binding.btnSubmit.setButtonEnable(false)
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        binding.etFeedback.addTextChangedListener(textWatcher)
        binding.btnCancel.setOnClickListener {
            onClose()
        }
        binding.btnSubmit.setOnClickListener {
            if (binding.btnSubmit.isEnabled) {
                sendFeedback(binding.etFeedback.text.toString())
            }
        }
    }

    private fun sendFeedback(ratingFeedback: String) {
        // Drops a call made while an earlier send is pending, for example a submit followed by
        // cancel before onComplete arrives.
        if (isSending) return
        isSending = true
        binding.progressBar.visibility = View.VISIBLE
        ratingStore.sendFeedback(
            intent.getIntExtra("day_number", -1),
            intent.getIntExtra("rating", -1),
            ratingFeedback,
            this
        )
    }

    override fun onComplete() {
        // The callback can arrive after the screen is gone. The binding and finish() are then left
        // alone.
        if (isDestroyed) return
        hideKeyboard(this)
        isFeedbackSent = true
        binding.progressBar.visibility = View.GONE
        finish()
    }

    private fun onClose() {
        hideKeyboard(this)
        if (!isFeedbackSent) {
            sendFeedback("")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every route to destruction passes through onClose, so a screen closed without sending
        // still reports an empty feedback.
        onClose()
    }
}
