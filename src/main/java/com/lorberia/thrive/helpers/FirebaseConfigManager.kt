package com.lorberia.thrive.helpers

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote Config as the rule engine reads it: the user's segments are the values of the keys that
 * start with [SEGMENT_KEY_PREFIX] (e.g. "segment_plan" = "trial").
 */
class FirebaseConfigManager {

    companion object {
        const val SEGMENT_KEY_PREFIX = "segment"
    }

    private val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    fun fetchAndActivate(): Task<Boolean> {
        return remoteConfig.fetchAndActivate()
    }

    fun getAllSegmentKeys(): Iterable<String> {
        return remoteConfig.getKeysByPrefix(SEGMENT_KEY_PREFIX)
    }

    fun getString(key: String): String {
        return remoteConfig.getString(key)
    }
}
