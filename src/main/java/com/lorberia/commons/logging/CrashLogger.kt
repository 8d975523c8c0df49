/*
 * Forwards errors, user and screen identifiers, and UI breadcrumbs to Firebase Crashlytics.
 * Exception reports and breadcrumbs go through the shared LOG executor, so callers return at once
 * and the work runs later on a pool thread. Custom keys, the user ID and plain messages are
 * written on the caller's thread. Every string setter passes its value through isValidated, so a
 * null or empty value is dropped and never overwrites an earlier key. When Logger.LOG_ENABLED is
 * true, exceptions and breadcrumbs are also mirrored to logcat.
 */
package com.lorberia.commons.logging

import android.text.TextUtils
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorberia.commons.concurrency.Executors
import java.net.UnknownHostException

/**
 * Reports errors, crashes and breadcrumbs to Firebase Crashlytics.
 */
object CrashLogger {
    const val KEY_ACTIVITY_NAME = "activity"
    const val KEY_FRAGMENT_NAME = "fragment"
    const val USER_NAME = "userName"
    const val USER_EMAIL = "email"
    const val DEVICE_ID = "deviceId"

    /**
     * CoreKitHelper passes false for test builds, which turns collection off for them.
     */
    fun initCrashlytics(isReporting: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isReporting)
    }

    /**
     * Prints the throwable when logging is enabled and records it in Crashlytics,
     * except for [UnknownHostException].
     */
    fun logAndPrintException(throwable: Throwable?) {
        // The null check and the reporting both run on a LOG pool thread; if that pool rejects the
        // task, execute throws on the caller's thread instead.
        Executors.LOG.execute {
            if (throwable == null) {
                return@execute
            }
            if (Logger.LOG_ENABLED) {
                throwable.printStackTrace()
            }
            if (throwable is UnknownHostException) {
                return@execute
            }
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    /**
     * Unlike the other setters, this sets Crashlytics' built-in user ID rather than a custom key.
     */
    fun setUserIdentifier(userId: String) {
        if (isValidated(userId)) {
            FirebaseCrashlytics.getInstance().setUserId(userId)
        }
    }

    fun setUserName(userName: String) {
        if (isValidated(userName)) {
            FirebaseCrashlytics.getInstance().setCustomKey(USER_NAME, userName)
        }
    }

    /**
     * isValidated has already rejected null at this point, so the empty-string fallback is never
     * taken.
     */
    fun setUseEmail(email: String?) {
        if (isValidated(email)) {
            FirebaseCrashlytics.getInstance().setCustomKey(USER_EMAIL, email ?: "")
        }
    }

    fun setDeviceId(deviceId: String) {
        if (isValidated(deviceId)) {
            FirebaseCrashlytics.getInstance().setCustomKey(DEVICE_ID, deviceId)
        }
    }

    fun setActivityName(activityName: String) {
        if (isValidated(activityName)) {
            FirebaseCrashlytics.getInstance().setCustomKey(KEY_ACTIVITY_NAME, activityName)
        }

    }

    fun setFragmentName(fragmentName: String) {
        if (isValidated(fragmentName)) {
            FirebaseCrashlytics.getInstance().setCustomKey(KEY_FRAGMENT_NAME, fragmentName)
        }
    }

    /**
     * A null message is logged as an empty line rather than skipped, unlike the setters.
     */
    fun logMessage(message: String?) {
        FirebaseCrashlytics.getInstance().log(message ?: "")
    }

    enum class UI_TYPE {
        ACTIVITY,
        FRAGMENT,
        DEEPLINK,
        APPLICATION
    }

    enum class UI_EVENT_TYPE {
        ATTACHED,
        CREATED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        DESTROYED,
        DETACHED,
        LOADED,
        TRIGGERED,
        RECEIVED,
        ON_CREATE_START,
        ON_CREATE_END,
        ON_RESUME_REACHED
    }
    /**
     * User Sets this method to identify the visual event.
     *
     * @param uiName      fullPath + internalUIName of the UI
     * @param uiType      Activity, Fragment,
     * @param uiEventType onCreate, onStart, onResume, etc
     */
    fun dropUIBreadCrumb(uiName: String, uiType: UI_TYPE?, uiEventType: UI_EVENT_TYPE?) {
        Executors.LOG.execute {
            // Enum values format as their names, and a null type or event prints as "null"; for
            // example, FRAGMENT, RESUMED and "a.B" give "FRAGMENT | RESUMED | a.B".
            val breadCrumb = String.format("%s | %s | %s", uiType, uiEventType, uiName)
            if (Logger.LOG_ENABLED) {
                Log.i("BREADCRUMB", breadCrumb)
            }
            // Only uiName is checked: an empty name still reaches logcat but is kept out of
            // Crashlytics.
            if (isValidated(uiName)) {
                FirebaseCrashlytics.getInstance().log(breadCrumb)
            }
        }
    }

    /**
     * True for any non-null string of length one or more, including whitespace-only strings.
     */
    private fun isValidated(message: String?): Boolean {
        return !TextUtils.isEmpty(message)
    }
}
