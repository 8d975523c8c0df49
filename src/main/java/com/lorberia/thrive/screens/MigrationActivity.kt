/*
 * Runs a one-time user migration screen. It loads the user's course through MigrationViewModel,
 * works out day-based values from the course's completion list and start date, and passes them to
 * ThriveApplication.migrateUser. The outcome arrives through
 * ThriveApplication.migrateUserSetupStatus. On success the screen stores the returned UTC offset
 * and opens HomeActivity. A failure, a view-model error or a 30-second timeout shows a retry
 * dialog, whose reload recreates the activity and whose cancel finishes it. The trigger, the
 * timeout and the result handler share timeJob and migrationStartTimeMs, and each outcome sends
 * analytics best effort.
 */
package com.lorberia.thrive.screens

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lorberia.thrive.ThriveApplication
import com.lorberia.thrive.common.VMBaseActivity
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.databinding.ActivityProgramMatchingBinding
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.course.UserCourse
import com.lorberia.thrive.screens.home.DialogViewBindingRetry
import com.lorberia.thrive.screens.home.HomeActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.HashMap

class MigrationActivity : VMBaseActivity<MigrationViewModel, ActivityProgramMatchingBinding>(), DialogViewBindingRetry.OnClickListener, DialogViewBindingRetry.OnCloseListener {

    /**
     * Timeout coroutine started by launchTimer. It is lateinit, so every cancel first checks
     * isInitialized, because a failure or destroy can happen before any migration has started.
     */
    private lateinit var timeJob: Job

    /**
     * Wall-clock start of the current migration attempt, used for the success duration and the
     * timeout message. It stays 0 until the first attempt.
     */
    var migrationStartTimeMs: Long = 0

    companion object {
        const val TAG = "MigrationActivity"

        private const val ANALYTICS_MIGRATION_TRIGGERED = "migrationTriggered"
        private const val ANALYTICS_MIGRATION_SUCCESSFUL = "migrationSuccessful"
        private const val ANALYTICS_MIGRATION_FAILED = "migrationFailed"

        /**
         * Passed as both the enter and exit resource ids to overridePendingTransition, so no
         * animation is played.
         */
        private const val NO_TRANSITION_ANIMATION = 0
    }

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> ActivityProgramMatchingBinding {
        return ActivityProgramMatchingBinding::inflate
    }

    override fun getViewModelBaseClass(): Class<MigrationViewModel> {
        return MigrationViewModel::class.java
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
        viewModel: MigrationViewModel,
        binding: ActivityProgramMatchingBinding
    ) {
        // Starts loading the course; the result comes back through userCourse or errorLiveData,
        // both observed below.
        viewModel.getUserCourse()

        // The status observer is registered before any migration is triggered, so the outcome of
        // the call made below is handled.
        observeCloudFunction()
        // Without a course to migrate the user is offered the same retry dialog.
        viewModel.errorLiveData.observe(this) { retry() }

        // Each emitted course calls viewModel.migrateUser with two lambdas. The first starts the
        // timeout, records the trigger event, stamps the start time and calls the migration with
        // the course id and three day values as strings; the second does nothing.
        viewModel.userCourse.observe(this) { userCourse ->
            viewModel.migrateUser(
                {
                    launchTimer()
                    trackFlowEvent(ANALYTICS_MIGRATION_TRIGGERED, migrationStartTimeMs)
                    migrationStartTimeMs = System.currentTimeMillis()
                    // userCourse.id is asserted non-null, so a course without an id throws here.
                    ThriveApplication.migrateUser(
                        this@MigrationActivity,
                        userCourse.id!!,
                        getUsersDayNumberOnCourse(userCourse).toString(),
                        getTodayRank(userCourse).toString(),
                        getTodayOffset(userCourse).toString()
                    )
                },
                {})
        }
    }

    fun launchTimer() {
        // Treat the migration as timed out if no result arrives within 30 seconds
        timeJob = lifecycleScope.launch {
            delay(30_000)
            // The message reports the time elapsed since migrationStartTimeMs, about 30000 ms
            // because the start is stamped just after the timer begins.
            trackMigrationFailed(
                ANALYTICS_MIGRATION_FAILED,
                ("Migration took " + (System.currentTimeMillis() - migrationStartTimeMs)).toString() + " ms",
                "Time out"
            )
            retry()
        }
    }

    /**
     * Returns 1 when the completion list is null or empty. Otherwise totalDays is size + 1, and
     * completedDays is size + 1 if today's day offset is in the list, else size, so the result is
     * 0 or 1. Example: list [1, 2, 3] on day 3 gives 4 - 4 = 0, and on day 5 gives 4 - 3 = 1.
     */
    fun getUsersDayNumberOnCourse(userCourse: UserCourse): Int {

        var dayNumber = 1

        if (!userCourse.dayCompletionList.isNullOrEmpty()) {
            val totalDays = requireNotNull(userCourse.dayCompletionList).size + 1
            val completedDays = if (requireNotNull(userCourse.dayCompletionList).contains(
                    Utils.zerothHourDaysBetween(
                        userCourse.startDate?.toDate(),
                        Utils.getTodaysDate()
                    ).toInt() + 1
                )
            ) {
                requireNotNull(userCourse.dayCompletionList).size + 1
            } else {
                requireNotNull(userCourse.dayCompletionList).size
            }

            dayNumber = totalDays - completedDays
        }
        return dayNumber
    }

    /**
     * Ranks today as one more than the number of completed days, minus one if today is already
     * among them. Example: list [1, 2] on day 3 gives 3, and list [1, 2, 3] on day 3 also gives 3.
     * An empty or null list gives 1.
     */
    fun getTodayRank(userCourse: UserCourse): Int {
        var rank = 1

        if (!userCourse.dayCompletionList.isNullOrEmpty()) {
            rank = userCourse.dayCompletionList!!.size + 1
            if (userCourse.dayCompletionList!!.contains(Utils.zerothHourDaysBetween(userCourse.startDate?.toDate(), Utils.getTodaysDate()).toInt() + 1)) {
                rank -= 1
            }
        }

        return rank
    }

    /**
     * One-based day index since the course start: the day count from startDate to today plus one,
     * so the start day itself is 1. A null startDate reaches Utils as null.
     */
    fun getTodayOffset(userCourse: UserCourse): Int {
        return Utils.zerothHourDaysBetween(userCourse.startDate?.toDate(), Utils.getTodaysDate()).toInt() +1
    }

    private fun observeCloudFunction() {
        // Each status emission is handled in a lifecycleScope coroutine; Loading is ignored.
        ThriveApplication.migrateUserSetupStatus(this).observe(this) { result ->
            lifecycleScope.launch {
                when (result) {
                    is Result.Loading -> {
                    }
                    is Result.Failure -> {
                        val exception = result.exception
                        // Cancelling the timeout stops it from showing the dialog and logging a
                        // second failure later.
                        if (::timeJob.isInitialized) {
                            timeJob.cancel()
                        }
                        retry()

                        trackMigrationFailed(
                            ANALYTICS_MIGRATION_FAILED,
                            exception.message.toString(),
                            "Cloud function failed"
                        )
                    }
                    is Result.Success -> {
                        val utcOffset = result.data
                        // The data carried by Success is stored as the initial UTC offset before
                        // the screen is left.
                        mPreferenceUtils.setInitialUTCOffset(this@MigrationActivity, utcOffset)
                        trackFlowEvent(
                            ANALYTICS_MIGRATION_SUCCESSFUL,
                            System.currentTimeMillis() - migrationStartTimeMs
                        )
                        startActivity(
                            Intent(
                                this@MigrationActivity,
                                HomeActivity::class.java
                            )
                        )
                        overridePendingTransition(NO_TRANSITION_ANIMATION, NO_TRANSITION_ANIMATION)
                        // Finishing removes this screen from the back stack; onDestroy then
                        // cancels the still-running timeout.
                        finish()
                    }
                }
            }
        }
    }

    fun retry() {
        val retryDialog = DialogViewBindingRetry.getInstance(this@MigrationActivity, this@MigrationActivity)

        // getInstance may return null, and then nothing is shown. A dialog fragment that is
        // already added is re-shown through its dialog rather than added again under the same tag.
        if (retryDialog != null && retryDialog!!.isAdded) {
            retryDialog!!.dialog?.show()
        } else {
            retryDialog?.show(supportFragmentManager, "RETRY_DIALOG")
        }
    }

    /**
     * Sends eventName with the connection type and the given duration in milliseconds. Any
     * exception, including one from getInternetSource, is swallowed, so tracking never interrupts
     * the flow.
     */
    fun trackFlowEvent(eventName: String, timeTaken: Long) {

        try {
            val intentSource: MutableMap<String, Any?> = HashMap()

            intentSource["Internet Source"] = getInternetSource()

            intentSource["Duration"] = timeTaken

            AnalyticsManager.track(eventName, intentSource)

        } catch (e: Exception) {
            // Analytics failures are ignored
        }
    }

    /**
     * Sends a failure event with the error text under Error and the failure origin, timeout or
     * cloud function, under Reason.
     */
    fun trackMigrationFailed(eventName: String, reason: String, errorSource: String) {

        try {
            val intentSource: MutableMap<String, Any?> = HashMap()

            intentSource["Error"] = reason

            intentSource["Reason"] = errorSource

            AnalyticsManager.track(eventName, intentSource)

        } catch (e: Exception) {
            // Analytics failures are ignored
        }
    }

    /**
     * Returns Wifi or Data for the active network, checking Wi-Fi first, so a network with both
     * transports reports Wifi. Any other case gives the string null, except pre-M devices with no
     * active network info, which get an empty string.
     */
    private fun getInternetSource(): String {

        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        // We are checking two things:

        // 1. What version of Android you are on (below 6 the older NetworkInfo API is used)

        // 2. If the internet is on, and how/to what it is connected


        //SDK is 23+ / Android M+

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val activenw = cm.activeNetwork ?: return "null"

            val nwCapabilities = cm.getNetworkCapabilities(activenw) ?: return "null"

            if (nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) "Wifi" else if (nwCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                )
            ) "Data" else "null"

        } else {

            //SDK is < 23 / pre-Android M

            val nwInfo = cm.activeNetworkInfo ?: return ""

            when (nwInfo.type) {

                ConnectivityManager.TYPE_WIFI -> {

                    "Wifi"

                }

                ConnectivityManager.TYPE_MOBILE -> {

                    "Data"

                }

                else -> {

                    "null"

                }

            }

        }

    }

    /**
     * Retry from the dialog recreates the activity, so onCreate loads the course and starts a
     * fresh migration.
     */
    override fun reload() {
        recreate()
    }

    /**
     * Closing the dialog abandons the migration by finishing the screen.
     */
    override fun onCancel() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops a pending timeout so it cannot fire after the activity is gone.
        if (::timeJob.isInitialized) {
            timeJob.cancel()
        }
    }
}
