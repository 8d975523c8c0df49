/*
 * Chooses a presenter for a feedback detail by matching the detail's target ID against templates
 * loaded once by init. getPresenter returns null in three cases: before that asynchronous load
 * succeeds, when no template matches, or when the template type is neither full page nor bottom
 * sheet.
 */
package com.lorberia.thrive.engine.presenter

import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.domain.model.InteractionTemplateType
import com.lorberia.thrive.engine.domain.usecase.TemplateService
import com.lorberia.thrive.engine.presenter.feedabck.FeedbackPresenter
import com.lorberia.thrive.engine.presenter.feedabck.MeditationCompletePresenter
import javax.inject.Inject

class PresenterBuilder @Inject constructor() {

    @Inject
    lateinit var templateService: TemplateService

    /**
     * Assigned only when the load succeeds, so the guard in getTemplate checks whether it has been
     * initialized before reading it.
     */
    private lateinit var interactionTemplates: List<InteractionTemplate>

    fun init() {
        // query for interaction templates
        templateService.allTemplates.addOnSuccessListener {
            this.interactionTemplates = it
        }
    }

    private fun getTemplate(targetID: String): InteractionTemplate? {
        if (!::interactionTemplates.isInitialized) {
            return null
        }
        // If several templates share a target ID, the first one in list order wins.
        return interactionTemplates.find { it.targetID == targetID }
    }

    fun getPresenter(detail: FeedbackDetail, eventManager: IEventManager): Presenter? {
        val template = getTemplate(detail.targetId) ?: return null
        // Full-page templates get a FeedbackPresenter and bottom-sheet templates get a
        // MeditationCompletePresenter.
        return when (template.type) {
            InteractionTemplateType.FULL_PAGE.type -> {
                FeedbackPresenter(template, detail, eventManager)
            }
            InteractionTemplateType.BOTTOM_SHEET.type -> {
                MeditationCompletePresenter(template, detail, eventManager)
            }
            else -> {
                null
            }
        }
    }
}
