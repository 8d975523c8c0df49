/*
 * Keeps string values in a private SharedPreferences file named "event-engine", which is opened
 * once per repository from the application context.
 */
package com.lorberia.thrive.engine.data.repository

import android.content.Context
import android.content.SharedPreferences
import com.lorberia.thrive.engine.domain.repository.IKeyValueRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class KeyValueRepository @Inject constructor(
    @ApplicationContext context: Context
) : IKeyValueRepository {

    private val sharedPreferences = context.getSharedPreferences(
        "event-engine",
        Context.MODE_PRIVATE
    )

    override fun addKeyValue(key: String, value: String) {
        with(sharedPreferences.edit()) {
            putString(key, value)
            // apply() updates the in-memory map at once and writes to disk in the background, so a
            // read made here afterwards sees the value.
            apply()
        }
    }

    override fun getValueFromKey(key: String): String? {
        // A missing key yields an empty string, not null, so callers cannot tell a missing key
        // from a stored empty one.
        return sharedPreferences.getString(key, "");
    }

    override fun removeKey(key: String) {
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.remove(key).apply()
    }
}
