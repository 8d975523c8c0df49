/*
 * Binds BaseRepository to InteractionResponse with String keys and adds no operations.
 */
package com.lorberia.thrive.engine.domain.repository

import com.lorberia.thrive.engine.domain.model.InteractionResponse

interface IInteractionResponseRepository : BaseRepository<InteractionResponse, String>
