/*
 * Synchronous contract for mascot configuration: the full list, or one entry by Int ID whose
 * Result may hold null.
 */
package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.models.maff.MascotData

interface MascotConfigRepository {
    fun get(): Result<List<MascotData>>
    fun getById(id: Int): Result<MascotData?>
}
