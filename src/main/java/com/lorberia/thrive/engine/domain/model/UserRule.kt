/*
 * Data record tying a rule id and target to trigger and expiry times, a shown flag and status
 * fields.
 */
package com.lorberia.thrive.engine.domain.model

import com.lorberia.thrive.models.BaseModel

data class UserRule(
    val ruleId: String,
    val targetID: String,
    val triggerTime: Long,
    val expiryTime: Long,
    val  shown: Boolean,
    val status: String,
    val uid: String,
    val type: String,
    val extras: String
) : BaseModel(){



}
