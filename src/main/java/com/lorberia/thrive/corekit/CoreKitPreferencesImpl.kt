package com.lorberia.thrive.corekit

import com.lorberia.commons.communicate.CoreKitPreferences

class CoreKitPreferencesImpl() : CoreKitPreferences {

    var DEFAULT_LOG_LEVEL: Int = 0
        private set
    val DEBUG_LOG_LEVEL = 3
    val APP_VERSION = 1101

    /**
     * Only this class can change DEFAULT_LOG_LEVEL, and it starts at 0.
     */
    override fun getNetworkLogLevel(): Int {
        return DEFAULT_LOG_LEVEL
    }

    override fun getAppVersion(): Int {
        return APP_VERSION
    }

    override fun isTestBuild(): Boolean {
        return false
    }
}
