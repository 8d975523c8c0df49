/*
 * Prepares a stored ritual setting for this device and saves it. It clears the temporary
 * notification disable, recomputes the UTC minute offset from the user's stored offset, and sends
 * analytics only when notifications are on. The fragment is used only to reach its shared
 * preference manager.
 */
package com.lorberia.thrive.screens.home.account

import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.ritual.RitualSetting
import com.lorberia.thrive.store.ritual.ReminderStore

internal class RitualSettingUpdater(
    private val home: FragmentAccountHome,
    private val reminderStore: ReminderStore
) : (RitualSetting) -> Unit {
    override fun invoke(setting: RitualSetting) {
        setting.isNotificationDisabledTemp = false
        setting.minuteOffsetUTC = Utils.calculateMinuteOffsetUTC(
            setting,
            home.sharedPrefManager.userUTCOffset
        )
        if (!setting.isNotificationOff)
            AnalyticsManager.trackUserRitualSettings(
                setting,
                RitualSetting.NotificationStatus.EnabledDueToActivity
            )
        reminderStore.updateReminder(setting) {}
    }
}
