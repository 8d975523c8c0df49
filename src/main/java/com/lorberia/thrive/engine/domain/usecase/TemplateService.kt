/*
 * Exposes all interaction templates, fetched through the template repository each time
 * allTemplates is read.
 */
package com.lorberia.thrive.engine.domain.usecase

import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.data.repository.InteractionTemplateRepository
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.domain.repository.IInteractionTemplateRepository
import javax.inject.Inject

class TemplateService @Inject constructor(interactionTemplateRepository: InteractionTemplateRepository) {

    /**
     * Held as the interface type, so the service can only call what IInteractionTemplateRepository
     * declares; the concrete repository comes from injection.
     */
    private val interactionTemplateRepository: IInteractionTemplateRepository =
        interactionTemplateRepository

    /**
     * Every template, read afresh on each access.
     */
    val allTemplates: Task<List<InteractionTemplate>>
        get() = interactionTemplateRepository.get()
}
