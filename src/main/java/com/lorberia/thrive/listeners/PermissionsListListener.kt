package com.lorberia.thrive.listeners

import com.lorberia.thrive.models.PermissionData

/**
 * Row clicks of the app permissions list.
 */
interface PermissionsListListener {
    fun onItemClick(permissionData: PermissionData)
}
