package com.lorberia.thrive.engine.domain.usecase

import com.lorberia.thrive.engine.data.repository.KeyValueRepository
import com.lorberia.thrive.engine.domain.repository.IKeyValueRepository
import javax.inject.Inject

/**
 * Keeps the signed-in user's id for the engine across app starts.
 */
class UIDService @Inject constructor(keyValueRepository: KeyValueRepository) {

    companion object {
        const val KEY_UID = "uid"
    }

    private val keyValueRepository: IKeyValueRepository = keyValueRepository

    /**
     * The stored id, or null when none is stored (the repository gives "" for a missing key).
     */
    fun getUID(): String? {
        return keyValueRepository.getValueFromKey(KEY_UID)?.takeIf { it.isNotEmpty() }
    }

    fun addUID(uid: String) {
        keyValueRepository.addKeyValue(KEY_UID, uid)
    }

    fun removeUID() {
        keyValueRepository.removeKey(KEY_UID)
    }
}
