/*
 * Stand-in for the Sprig (UserLeap) in-app survey SDK (com.userleap:userleap-android-sdk), which is not served here.
 * Keeps the environment and the user identifier and logs them; no survey service is reached.
 */
package com.userleap

import android.content.Context
import android.util.Log

object Sprig {
    private const val TAG = "Sprig"
    private var environmentId: String? = null
    private var userIdentifier: String? = null

    fun configure(context: Context, environment: String) {
        environmentId = environment
        Log.i(TAG, "configured for environment $environment in ${context.packageName}")
    }

    fun setUserIdentifier(identifier: String) {
        userIdentifier = identifier
        Log.i(TAG, "user identifier $identifier (environment $environmentId)")
    }
}
