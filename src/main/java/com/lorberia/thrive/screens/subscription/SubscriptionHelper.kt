/*
 * Works out the free-trial status from stored preferences and saves it back. A stored "completed"
 * value is final. A user who has not started and has not purchased stays not started. Everyone
 * else is judged by the days elapsed since the stored purchase date.
 */
package com.lorberia.thrive.screens.subscription

import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.store.SharedPrefManager

object SubscriptionHelper {
    private val sharedPrefManager: SharedPrefManager = SharedPrefManager.getInstance()

    const val SHARE_PREF_STATUS_KEY = "FREE_TRIAL_STATUS"
    private const val SUBSCRIPTION_TYPE_ANNUAL = "ANNUAL"

    const val ANALYTICS_FREE_TRAIL_DAY = "freeTrialDay"
    const val ANALYTICS_FREE_TRIAL_STATUS = "freeTrialStatus"

    /**
     * The value strings are what gets stored in preferences and sent in analytics.
     */
    sealed class FreeTrialStatus(val value: String) {
        object NotStarted : FreeTrialStatus("notStarted")
        object Progress : FreeTrialStatus("inProgress")
        object Completed : FreeTrialStatus("completed")
    }


    fun getFreeTrialStatus(): String {
        var freeTrialStatus = sharedPrefManager.getStringWithDefault(SHARE_PREF_STATUS_KEY, FreeTrialStatus.NotStarted.value)
        val purchaseDate = sharedPrefManager.getSubscriptionPurchaseDate()

        // Once stored, "completed" is returned without being recomputed.
        if (freeTrialStatus == FreeTrialStatus.Completed.value) return freeTrialStatus
        if (freeTrialStatus == FreeTrialStatus.NotStarted.value && !sharedPrefManager.isPurchased()) return FreeTrialStatus.NotStarted.value

        // The trial counts as completed seven days after purchase
        val days = Utils.compareDates(purchaseDate, System.currentTimeMillis())
        // With 6 days the status is inProgress; with 7 or more it becomes completed.
        freeTrialStatus = if (days >= 7) {
            FreeTrialStatus.Completed.value
        } else {
            FreeTrialStatus.Progress.value
        }
        // Persisting the result makes a later "completed" stick through the early return above.
        sharedPrefManager.setFreeTrialStatus(freeTrialStatus)
        return freeTrialStatus
    }


}
