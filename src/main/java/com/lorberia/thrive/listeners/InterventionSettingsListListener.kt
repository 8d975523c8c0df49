package com.lorberia.thrive.listeners

import com.lorberia.thrive.models.InterventionData

/**
 * Row clicks of the intervention settings list.
 */
interface InterventionSettingsListListener {
    fun onItemClick(interventionData: InterventionData, position: Int)
}
