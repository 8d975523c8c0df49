package com.lorberia.thrive.engine.domain.model

import com.lorberia.thrive.models.BaseModel

/**
 * Response of a user to an interaction.
 *
 * @param answers Answers submitted by the user in response to the questions asked.
 * @param extras Extra string payload.
 * @param createdAtMs Time at which the interaction was completed in milliseconds.
 */
data class InteractionResponse(
        val targetID: String,
        val answers: List<Answer>,
        val uid: String,
        val extras: String,
        val createdAtMs: Long = System.currentTimeMillis()) : BaseModel()
