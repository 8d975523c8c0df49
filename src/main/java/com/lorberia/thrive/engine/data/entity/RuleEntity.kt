package com.lorberia.thrive.engine.data.entity

import com.lorberia.thrive.data.entity.BaseEntity

/**
 * A document in "rules": the JSON condition over event records that triggers the target
 * interaction.
 */
data class RuleEntity(
    var expression: String = "",
    var expiryTime: Long? = null,
    var targetID: String = "",
    var segment: String? = null,
    var type: String = "INTERACTION"
) : BaseEntity()
