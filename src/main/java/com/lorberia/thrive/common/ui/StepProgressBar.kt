/*
 * Draws a horizontal row of segment child views, the first ones with the done background and the
 * rest with the undone background, to show progress through steps. Every property setter rebuilds
 * the children through makeStepView, but that does nothing until the first onMeasure clears
 * needInitial and builds them with the measured width and height. In fixed-progress mode, max is
 * split into at most four segments by distributeProgress, and step is turned into the number of
 * segments it reaches. XML attributes are read in init, with fixedProgressOptionEnabled applied
 * last so its split uses the max already read.
 */
package com.lorberia.thrive.common.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.lorberia.thrive.R

class StepProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Height given to every segment; getDefaultHeight returns this value whatever the height spec
     * says.
     */
    private val defaultHeight = resources.getDimensionPixelSize(R.dimen.step_progressbar_default_height)
    /**
     * Stays true until the first measure pass, so setter calls made during construction only store
     * values and build no views.
     */
    private var needInitial = true


    /**
     * With fixed progress on, changing max recomputes the segment split before rebuilding.
     */
    var max: Int = DEFAULT_MAX
        set(value) {
            field = value
            if (fixedProgressOptionEnabled)
                initProgressDistribution()
            makeStepView()
        }

    var step: Int = DEFAULT_STEP
        set(value) {
            field = value
            makeStepView()
        }

    var stepDoneColor: Int = Color.BLUE
        set(value) {
            field = value
            makeStepView()
        }

    var stepUndoneColor: Int = Color.LTGRAY
        set(value) {
            field = value
            makeStepView()
        }

    var stepDoneResource: Int = R.drawable.background_rounded_step_done
        set(value) {
            field = value
            makeStepView()
        }

    var stepUndoneResource: Int = R.drawable.background_rounded_step_undone
        set(value) {
            field = value
            makeStepView()
        }

    var stepMargin: Int = resources.getDimensionPixelSize(R.dimen.step_progressbar_default_margin)
        set(value) {
            field = value
            makeStepView()
        }

    /**
     * Turning the option off only stores the flag; the existing distribution list and views stay
     * as they are until another setter rebuilds.
     */
    var fixedProgressOptionEnabled: Boolean = DEFAULT_FIXED_PROGRESS_OPTION
        set(value) {
            field = value
            if (value) {
                initProgressDistribution()
                makeStepView()
            }
        }

    /**
     * Null until fixed progress is first enabled; once set, its size replaces max as the segment
     * count in makeStepView.
     */
    private var progressDistributionList: List<Int>? = null
    init {
        orientation = HORIZONTAL
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepProgressBar, defStyleAttr, 0)
            max = typedArray.getInt(R.styleable.StepProgressBar_max, max)
            step = typedArray.getInt(R.styleable.StepProgressBar_step, step)
            stepDoneResource = typedArray.getResourceId(R.styleable.StepProgressBar_stepDoneResource, stepDoneResource)
            stepUndoneResource = typedArray.getResourceId(R.styleable.StepProgressBar_stepUndoneResource, stepUndoneResource)
            stepMargin = typedArray.getDimensionPixelSize(R.styleable.StepProgressBar_stepMargin, stepMargin)
            fixedProgressOptionEnabled = typedArray.getBoolean(R.styleable.StepProgressBar_fixedProgressOptionEnabled, DEFAULT_FIXED_PROGRESS_OPTION)
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = LinearLayout.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = getDefaultHeight(defaultHeight, heightMeasureSpec)
        // Both specs are forced to EXACTLY so the layout lays children out at the chosen width and
        // the fixed default height.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))

        // Views are built here only the first time, because before measuring getWidth() is still
        // zero; later rebuilds use the laid-out size.
        if (needInitial) {
            needInitial = false
            makeStepView(width, height)
        }
    }

    private fun getDefaultHeight(childHeight: Int, heightMeasureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(heightMeasureSpec)
        val specSize = MeasureSpec.getSize(heightMeasureSpec)
        return childHeight
    }

    /**
     * The defaults read the current view size, so rebuilds from setters after the first layout
     * reuse the measured width and height.
     */
    private fun makeStepView(width: Int = getWidth(), height: Int = getHeight()) {
        if (needInitial)
            return

        // removeAllViewsInLayout clears the old segments without requesting a new layout pass.
        removeAllViewsInLayout()

        val max = progressDistributionList?.size ?: max
        // Every segment carries a left margin, so all margins are subtracted before dividing; e.g.
        // width 400, margin 8 and 4 segments give (400 - 32) / 4 = 92 pixels each.
        val stepItemWidth = (width - stepMargin * max) / max

        // Without fixed progress, step counts segments directly; a step above max makes
        // undoneStepCount negative, so the second loop adds nothing.
        val doneStepCount = if (fixedProgressOptionEnabled) getDoneStepCount(step) else step
        val undoneStepCount = max - doneStepCount

        for (i in 0 until doneStepCount)
            addDoneView(stepItemWidth, height)

        for (i in 0 until undoneStepCount)
            addUndoneView(stepItemWidth, height)
    }

    // Number of distribution segments needed to cover the current step
    private fun getDoneStepCount(currentStep: Int): Int {
        var progress = 0
        var counter = 0
        // Adds whole segments until their sum reaches currentStep, so a partly reached segment
        // counts as done; with [2, 2, 2, 3] and step 5 the sums are 2, 4, 6 and the result is 3,
        // while step 0 gives 0.
        while (progress < currentStep) {
            progress += progressDistributionList?.get(counter) ?: 0
            counter++
        }
        return counter
    }

    private fun addDoneView(stepItemWidth: Int, height: Int) {
        val v = View(getContext())
        val lp = LayoutParams(stepItemWidth, height)
        lp.leftMargin = stepMargin
        v.layoutParams = lp
        v.setBackgroundResource(stepDoneResource)

        addView(v)
    }

    private fun addUndoneView(stepItemWidth: Int, height: Int) {
        val v = View(getContext())
        val lp = LayoutParams(stepItemWidth, height)
        lp.leftMargin = stepMargin
        v.layoutParams = lp
        v.setBackgroundResource(stepUndoneResource)

        addView(v)
    }

    private fun initProgressDistribution() {
        progressDistributionList = distributeProgress(max)
    }

    /**
     * Splits totalSteps into stepsShown equal parts and gives the remainder, one each, to the last
     * parts; e.g. 10 steps over 4 give [2, 2, 2, 2], then [2, 2, 3, 3]. With totalSteps at most
     * stepsShown, each step gets its own segment of size 1.
     */
    private fun distributeProgress(totalSteps: Int, stepsShown: Int = DEFAULT_MAX_STEP_SHOWN): List<Int> {
        val distribution = ArrayList<Int>(stepsShown)

        if (totalSteps > stepsShown) {
            val defaultStep = totalSteps / stepsShown
            for (i in 0 until stepsShown)
                distribution.add(defaultStep)

            var remainingSteps = totalSteps % stepsShown

            var index = distribution.lastIndex
            while (remainingSteps > 0) {
                distribution[index] = distribution[index] + 1
                index--
                remainingSteps--
            }

        } else {
            for (i in 0 until totalSteps)
                distribution.add(1)
        }

        return distribution
    }

    companion object {
        private const val DEFAULT_MAX = 1
        private const val DEFAULT_STEP = 0
        /**
         * Upper bound on the segments shown in fixed-progress mode.
         */
        private const val DEFAULT_MAX_STEP_SHOWN = 4
        private const val DEFAULT_FIXED_PROGRESS_OPTION = false
    }
}
