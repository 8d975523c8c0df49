package com.lorberia.thrive.engine.domain.model

/**
 * How a template is shown; [type] is InteractionTemplate.type.
 */
enum class InteractionTemplateType(val type: String) {
    FULL_PAGE("FULL_PAGE"),
    BOTTOM_SHEET("BOTTOM_SHEET")
}
