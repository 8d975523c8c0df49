/*
 * Supplies fixed CoreKitPreferences values: network log level 0, app version APP_VERSION, and a
 * test-build flag that is always false.
 */
package com.lorberia.thrive.corekit

import com.lorberia.commons.communicate.CoreKitPreferences

internal class CoreKitPreferencesImpl() : CoreKitPreferences {

    var DEFAULT_LOG_LEVEL: Int = 0
        private set
    val DEBUG_LOG_LEVEL = 3
    val APP_VERSION = 1101

    /**
     * DEFAULT_LOG_LEVEL has a private setter, so only this class can change it.
     */
    override val networkLogLevel: Int get() {
        return DEFAULT_LOG_LEVEL
    }

    override val appVersion: Int get() {
        return APP_VERSION
    }

    override val isTestBuild: Boolean get() {
        return false
    }
}
