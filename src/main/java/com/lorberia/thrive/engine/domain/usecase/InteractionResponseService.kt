/*
 * Persists InteractionResponse objects through the injected repository, stamping each with a
 * freshly generated unique id before create.
 */
package com.lorberia.thrive.engine.domain.usecase

import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.data.repository.InteractionResponseRepository
import com.lorberia.thrive.engine.domain.model.InteractionResponse
import com.lorberia.thrive.engine.domain.repository.IInteractionResponseRepository
import com.lorberia.thrive.helpers.Utils
import javax.inject.Inject

class InteractionResponseService @Inject constructor(interactionResponseRepository: InteractionResponseRepository) {

    /**
     * Only the BaseRepository create operation is used through this interface-typed field.
     */
    private val interactionResponseRepository: IInteractionResponseRepository

    init {
        this.interactionResponseRepository = interactionResponseRepository
    }

    fun createInteractionResponse(interactionResponse: InteractionResponse): Task<InteractionResponse> {
        // Any id the caller had set is overwritten, and the same object is mutated and then passed
        // to create.
        interactionResponse.id = Utils.getUniqueID()
        return interactionResponseRepository.create(interactionResponse)
    }
}
