/*
 * Writes every analytics call as one info line in the device log through record, which puts the
 * entry kind and the current user id in front, or "-" when no id is set. The two initUserTracking
 * overloads set that id through identify. Logout records the id it is clearing and then resets it
 * to null, so lines logged between identify and logout carry the user. Ritual settings are
 * flattened into a plain attribute map and logged as a "user" entry.
 */
package com.lorberia.thrive.helpers

import android.app.Application
import android.content.Context
import android.util.Log
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.models.User
import com.lorberia.thrive.models.ritual.RitualSetting

/**
 * Records analytics events, screens and user attributes in the device log (tag "Analytics"),
 * each line tagged with the user being tracked.
 */
object AnalyticsManager {

    private const val TAG = "Analytics"

    private var appName: String? = null
    /**
     * Read by every record call; it stays null until identify runs, and each user passed to
     * initUserTracking replaces it.
     */
    private var userId: String? = null

    @JvmStatic
    fun initManager(application: Application) {
        appName = application.packageName
        record("init", "app=$appName")
    }

    @JvmStatic
    @JvmOverloads
    fun track(event: String, properties: Map<String, Any?>? = null) {
        // A null or empty map logs only the event name, so track("open") and track("open",
        // emptyMap()) give the same line; otherwise the map's text follows, as in "open
        // {screen=home}".
        record("event", if (properties.isNullOrEmpty()) event else "$event $properties")
    }

    @JvmStatic
    fun trackScreen(screenName: String?) {
        // A null name is logged as the text "null" rather than skipped.
        record("screen", screenName.toString())
    }

    @JvmStatic
    fun initUserTracking(context: Context, user: UserModel?) {
        // A null user leaves the current id as it is and logs nothing.
        user ?: return
        identify(user.id, mapOf("name" to user.name, "email" to user.email, "userZoneId" to user.userZoneId))
    }

    @JvmStatic
    fun initUserTracking(user: User?) {
        user ?: return
        identify(user.id, mapOf("name" to user.name, "email" to user.email, "userZoneId" to user.userZoneId))
    }

    @JvmStatic
    fun trackUserAttributes(attributes: Map<String, Any?>) {
        record("user", attributes.toString())
    }

    /**
     * Without a status, the setting's own notification status is recorded.
     */
    @JvmStatic
    @JvmOverloads
    fun trackUserRitualSettings(
        ritualSetting: RitualSetting?,
        notificationStatus: RitualSetting.NotificationStatus? = null
    ) {
        ritualSetting ?: return
        // The status is turned into text, so when neither the argument nor the setting has one it
        // is recorded as "null".
        trackUserAttributes(
            mapOf(
                "ritualHour" to ritualSetting.hour,
                "ritualMin" to ritualSetting.min,
                "ritualAnchorHabit" to ritualSetting.anchorHabit,
                "ritualLocation" to ritualSetting.location,
                "ritualNotificationStatus" to (notificationStatus ?: ritualSetting.notificationStatus).toString()
            )
        )
    }

    @JvmStatic
    fun logout(context: Context?) {
        // The id is logged before it is cleared, so the logout line still names the user who is
        // leaving.
        record("logout", userId.toString())
        userId = null
    }

    private fun identify(id: String?, attributes: Map<String, Any?>) {
        userId = id
        record("identify", "$id $attributes")
    }

    private fun record(kind: String, text: String) {
        Log.i(TAG, "[$kind] user=${userId ?: "-"} $text")
    }
}
