/*
 * Turns Crashlytics collection on or off during setup, switching it off whenever the preferences
 * mark a test build.
 */
package com.lorberia.commons.communicate

import android.content.Context
import com.lorberia.commons.logging.CrashLogger

internal object CoreKitHelper {

    fun initializeCoreKit(
            appContext: Context,
            coreKitPreferences: CoreKitPreferences
    ) {
        val enabled = !coreKitPreferences.isTestBuild

        CrashLogger.initCrashlytics(enabled)
    }
}
