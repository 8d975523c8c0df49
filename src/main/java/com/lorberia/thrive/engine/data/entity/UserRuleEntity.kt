package com.lorberia.thrive.engine.data.entity

import com.lorberia.thrive.data.entity.BaseEntity

/**
 * A document in "userRules": a rule that fired for one user.
 */
data class UserRuleEntity(
    var ruleId: String = "",
    var targetID: String = "",
    var triggerTime: Long = 0,
    var expiryTime: Long = 0,
    var shown: Boolean = false,
    var status: String = "",
    var uid: String = "",
    var type: String = "",
    var extras: String = ""
) : BaseEntity()
