/*
 * Read-only settings passed to CoreKit setup, where isTestBuild gates crash reporting.
 */
package com.lorberia.commons.communicate

internal interface CoreKitPreferences {
    val networkLogLevel: Int
    val isTestBuild: Boolean
    val appVersion: Int
}
