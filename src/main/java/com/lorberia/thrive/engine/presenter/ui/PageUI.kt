/*
 * Runs a branching questionnaire from an InteractionTemplate. It keeps an ordered chain of the
 * questions shown so far and renders that chain in a RecyclerView through PageAdapter, acting as
 * the adapter's listener. Each answer is stored in the selection map and cuts the chain after the
 * answered question. The next question is then found by a jump rule or by template order, and the
 * optional button's alpha is set as its enabled signal. getUI must run before any refreshing
 * answer, because it creates the adapter.
 */
package com.lorberia.thrive.engine.presenter.ui

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.view.RoundedIconButton
import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.domain.model.Question
import com.lorberia.thrive.helpers.AnalyticsManager

class PageUI(
    private val interactionTemplate: InteractionTemplate,
    private val button: RoundedIconButton?,
    private val context: Context
) : PageAdapter.PageListener {
    enum class Dynamic(val value: String) {
        LOCATION("location")
    }

    /**
     * Questions currently displayed, in answer order; each entry is the follow-up of the one
     * before it.
     */
    private val questionList: MutableList<Question>
    private var adapter: PageAdapter? = null
    var pageUICallback: PageUICallback? = null
    /**
     * mutableMapOf keeps insertion order, so the first value is the earliest answer still held and
     * lastKey is the newest question added.
     */
    val selection = mutableMapOf<Question, Choice>()
    private val _updateSelection = MutableLiveData<Boolean>()
    val updateSelection: LiveData<Boolean> = _updateSelection
    private val disableAlpha = 0.3f
    private val enableAlpha = 1.0f
    private var layoutManager: GridLayoutManager? = null
    private val handler: Handler = Handler()
    private var isEditTextEnabled: Boolean = false

    /**
     * The button starts dimmed. Only the first valid question is shown, plus its follow-up when it
     * already has a preselected choice and more than one valid question exists.
     */
    init {
        questionList = ArrayList()

        setEnable(false)

        if (interactionTemplate.questions.isNotEmpty()) {
            val questions = interactionTemplate.questions.filter { it.isValid() }
            if (questions.isNotEmpty()) {
                val questionOne = questions[0]
                questionList.add(questionOne)

                val choices = questionOne.choices
                if (choices != null && questions.size > 1) {
                    val choiceSelected = choices.firstOrNull { it.selected == true }
                    if (choiceSelected != null) {
                        updateSelection(questionOne, choiceSelected)

                        // The follow-up is looked up in the full template list, not in the
                        // filtered one.
                        val nextQuestion = getNextQuestion(questionOne, choiceSelected)
                        nextQuestion?.let { questionList.add(it) }
                    }
                }
            }
        }
    }

    /**
     * Each space-separated token containing "$" is looked up with its first character dropped, and
     * the whole token is replaced case-insensitively. Example: "Weather at $location" with data
     * {"location" to "home"} becomes "Weather at home". A token such as "$location?" looks up
     * "location?" and is left unchanged.
     */
    fun updateDynamicContent(data: HashMap<String, String>) {
        for (q in interactionTemplate.questions) {
            q.question?.takeIf { it.isNotEmpty() }?.let {
                if (it.contains("$")) {
                    val texts = it.split(" ").toTypedArray()
                    for (text in texts) {
                        if (text.contains("$")) {
                            val dynWord = text.substring(1)
                            if (data.containsKey(dynWord)) {
                                q.question = q.question!!.replace(text, data[dynWord]!!, true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when no question is shown. Otherwise it builds a vertical LinearLayout holding
     * a two-column grid RecyclerView, and keeps the adapter and layout manager in fields so later
     * answers can refresh the same list.
     */
    fun getUI(context: Context): View? {
        LayoutInflater.from(context)
        var container: View? = null
        if (questionList.isNotEmpty()) {
            val linearLayout = LinearLayout(context)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }

            linearLayout.layoutParams = layoutParams
            linearLayout.orientation = LinearLayout.VERTICAL

            val recyclerView = RecyclerView(linearLayout.context)
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = GridLayoutManager(linearLayout.context, 2)
            layoutManager?.isSmoothScrollbarEnabled = true
            recyclerView.layoutManager = layoutManager
            recyclerView.isNestedScrollingEnabled = false
            val itemOffset =
                linearLayout.context?.resources?.getDimension(R.dimen.space_40dp)!!.toInt()
            recyclerView.addItemDecoration(AdapterSpaceDecoration(itemOffset))
            adapter = PageAdapter(this)
            setSpanSizeAccordingToItem(recyclerView)
            recyclerView.adapter = adapter
            adapter!!.setData(questionList)
            linearLayout.addView(recyclerView, layoutParams)

            container = linearLayout
        }

        return container
    }

    /**
     * Every position spans both columns, so the grid shows one question per row.
     */
    private fun setSpanSizeAccordingToItem(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as GridLayoutManager?)?.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    adapter?.getItemViewType(position)
                    return 2
                }
            }
    }

    /**
     * Enabled state is read back from alpha, which is exactly 1.0f only after setEnable(true).
     */
    val isButtonEnable: Boolean
        get() = button?.alpha == enableAlpha

    private fun setEnable(enable: Boolean) {
        if (enable) {
            button?.alpha = enableAlpha
        } else button?.alpha = disableAlpha
    }

    /**
     * The method records the answer and rebuilds the chain after the question. It sets the button
     * to enabled when no question follows. When one does follow, the button is enabled only if
     * that question is optional and the answered question has a selected choice.
     */
    override fun onOptionSelected(question: Question, option: Choice, isRefresh: Boolean) {

        isEditTextEnabled = executeJumpForEditText(option)
        Log.d("PAGE_UI", "onOptionSelected: label = ${option.label}, image = ${option.image}")

        // Hide the keyboard when a choice with an image is selected.
        if (!option.image.isNullOrEmpty()) {
            pageUICallback?.hideKeyboardIfShown()
        }

        updateSelection(question, option)

        val nextQuestion = getNextQuestion(question, option)

        if (nextQuestion == null) {
            setEnable(true)
        } else {
            val selected = question.choices?.find { it.selected } != null
            setEnable(!nextQuestion.required && selected)
            // The duplicate check compares each shown question's first data-class component with
            // the new question's id, case-insensitively.
            if (!isExist(nextQuestion)) questionList.add(nextQuestion)
        }

        // The notify is posted to the handler's looper, so it runs after this callback returns
        // rather than inside it.
        if (isRefresh)
            handler.post {
                adapter!!.notifyDataSetChanged()
            }

        // selection was just updated, so it has at least one entry. A null question text or option
        // label throws instead of sending the event.
        if (interactionTemplate.eventType == "meditation") {
            val properties = HashMap<String, Any?>()
            val smileySelected = selection.values.elementAt(0).label ?: ""
            properties["smileySelected"] = smileySelected
            properties["feedbackQuestionText"] =
                question.question ?: throw IllegalArgumentException("Required value was null.")
            properties["feedbackOptionSelected"] =
                option.label ?: throw IllegalArgumentException("Required value was null.")
            AnalyticsManager.track("uC_meditationFeedbackPopUp_feedbackOptionSelected", properties)
        }

        if (interactionTemplate.eventType == "article") {
            val properties = HashMap<String, Any?>()
            properties["articleTitle"] = interactionTemplate.title
            val smileySelected = selection.values.elementAt(0).label ?: ""
            properties["smileySelected"] = smileySelected
            properties["feedbackQuestionText"] =
                question.question ?: throw IllegalArgumentException("Required value was null.")
            properties["feedbackOptionSelected"] =
                option.label ?: throw IllegalArgumentException("Required value was null.")
            AnalyticsManager.track("uC_articleFeedbackPopUp_feedbackOptionSelected", properties)
        }
    }

    /**
     * postValue can be called from any thread. Observers receive the value later on the main
     * thread, and several posts made before delivery arrive as one.
     */
    private fun updateSelection(question: Question, option: Choice) {
        selection[question] = option
        _updateSelection.postValue(true)
    }

    /**
     * Empty text withdraws this question's answer and then replays the most recent remaining
     * answer without refresh, which recomputes the next question and the button. Non-empty text is
     * wrapped in a new Choice and handled like a tapped option.
     */
    override fun onOptionSelected(question: Question, text: String, isRefresh: Boolean) {
        if (TextUtils.isEmpty(text)) {
            if (selection.containsKey(question)) selection.remove(question)
            val lastKey = lastKey
            if (lastKey != null) {
                val choice = selection[lastKey]
                onOptionSelected(lastKey, choice!!, false)
            }
        } else onOptionSelected(question, Choice("", text, "", false), isRefresh)
    }

    override fun isEditTextEnabled(): Boolean? = isEditTextEnabled

    /**
     * Walks all keys and keeps the last one, which is the newest insertion. Re-answering a
     * question that is already a key does not move it to the end.
     */
    private val lastKey: Question?
        get() {
            var last: Question? = null
            for (key in selection.keys) {
                last = key
            }
            return last
        }

    private fun isExist(question: Question): Boolean {
        for (q in questionList) {
            if (q.component1().equals(question.id, ignoreCase = true)) return true
        }
        return false
    }

    /**
     * First it drops every shown question after the answered one, along with their stored answers.
     * For example, answering A in [A, B, C] leaves [A]. With no jump, the template's next question
     * follows, and the last question yields null. A jump id that matches no question also yields
     * null.
     */
    private fun getNextQuestion(answeredQuestion: Question, option: Choice): Question? {
        var isNext = false
        val iterator = questionList.iterator()
        while (iterator.hasNext()) {
            val question = iterator.next()
            if (isNext) {
                selection.remove(question)
                iterator.remove()
            }
            if (!isNext) isNext = question.id.equals(answeredQuestion.id, ignoreCase = true)
        }
        val questions = interactionTemplate.questions
        val jump = executeJump(answeredQuestion, option)

        if (TextUtils.isEmpty(jump)) {
            for (i in questions.indices) {
                val question = questions[i]
                if (question.id.equals(answeredQuestion.id, ignoreCase = true)) {
                    if (i < questions.size - 1) {
                        val nextQuestion = questions[i + 1]
                        // The returned question's choices are cleared so it shows as unanswered
                        // when it is re-entered.
                        resetChoice(nextQuestion)
                        return nextQuestion
                    }
                }
            }
        } else {
            for (q in questions) {
                if (q.id.equals(jump, ignoreCase = true)) {
                    resetChoice(q)
                    return q
                }
            }
        }
        return null
    }

    private fun resetChoice(question: Question) {
        if (question.choices != null) {
            for (choice in requireNotNull(question.choices)) {
                choice.selected = false
            }
        }
    }

    // Only the first jump with a "contains" rule is checked.
    private fun executeJumpForEditText(option: Choice): Boolean {
        // Returns true only when the option's label contains that rule's value, ignoring case; the
        // rule's question id is not checked.
        var isJump = false
        val jumps = interactionTemplate.jumps
        if (jumps != null && jumps.isNotEmpty()) {
            for ((_, value, rule, _) in jumps) {
                if (rule.equals("contains", ignoreCase = true)) {
                    if (option.label != null) {
                        if (option.label!!.contains(value, ignoreCase = true)) {
                            isJump = true
                        }
                    }
                    break
                }
            }
        }

        return isJump
    }

    /**
     * Jumps are scanned in order, and the first one for this question whose rule holds wins.
     * Example: (q1, "c2", "is_not", "q5") with option "c3" returns "q5". Rules other than "is" and
     * "is_not" never match.
     */
    private fun executeJump(answeredQuestion: Question, option: Choice): String? {
        val jumps = interactionTemplate.jumps
        if (jumps != null && jumps.isNotEmpty()) {
            for ((answeredQuestionId, value, rule, jump) in jumps) {
                if (answeredQuestionId.equals(answeredQuestion.id, ignoreCase = true)) {
                    if (rule.equals("is", ignoreCase = true)) {
                        if (option.id.equals(value, ignoreCase = true)) return jump
                    } else if (rule.equals("is_not", ignoreCase = true)) {
                        if (!option.id.equals(value, ignoreCase = true)) return jump
                    }
                }
            }
        }

        return null
    }

    interface PageUICallback {
        fun hideKeyboardIfShown()
        fun showKeyboard()
    }

    /**
     * Lets the adapter and its holders reach the host's keyboard callbacks through the listener
     * interface.
     */
    override fun getPageUiCallback() = pageUICallback

    /**
     * Scrolls at 50 ms per inch, so the per-pixel time is 50 divided by densityDpi; for example,
     * at 480 dpi it is about 0.104 ms per pixel.
     */
    private class SmoothScrollSpeed(context: Context) : LinearSmoothScroller(context) {
        private val MILLISECONDS_PER_INCH = 50f
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }

        /**
         * The target box starts at paddingTop and is exactly the view's height, so every snap
         * preference yields paddingTop minus the view's decorated top, bringing the view's top
         * edge to the padding line.
         */
        override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
            val layoutManager = layoutManager ?: return 0
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            val top = layoutManager.getDecoratedTop(view) - layoutParams.topMargin
            val bottom = layoutManager.getDecoratedBottom(view) + layoutParams.bottomMargin
            val start = layoutManager.paddingTop
            val end = start + (bottom - top)
            return calculateDtToFit(top, bottom, start, end, snapPreference)
        }
    }
}
