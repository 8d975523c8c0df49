/*
 * Rule expression with a target, an optional expiry and segment; type defaults to "INTERACTION".
 */
package com.lorberia.thrive.engine.domain.model

import com.lorberia.thrive.models.BaseModel

data class Rule(
    val expression: String,
    val expiryTime : Long?,
    val targetID: String,
    val segment: String?,
    val type: String = "INTERACTION"
) : BaseModel() {

}
