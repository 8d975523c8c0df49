/*
 * Plain contract to read mascot progress as an Int and update it without arguments.
 */
package com.lorberia.thrive.domain.repository

interface MascotProgressRepository {
    fun getMascotProgress(): Int
    fun updateMascotProgress()
}
