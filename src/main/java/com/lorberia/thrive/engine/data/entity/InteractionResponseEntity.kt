package com.lorberia.thrive.engine.data.entity

import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.engine.domain.model.Answer

/**
 * A document in "interactionResponse": a user's answers to one interaction.
 */
data class InteractionResponseEntity(
    var targetID: String = "",
    var answers: List<Answer> = emptyList(),
    var uid: String = "",
    var extras: String = "",
    var createdAtMs: Long = 0
) : BaseEntity()
