/*
 * Stores, reads and deletes string values under string keys.
 */
package com.lorberia.thrive.engine.domain.repository

interface IKeyValueRepository {
    fun addKeyValue(key: String, value: String)
    fun getValueFromKey(key: String): String?
    fun removeKey(key: String)
}
