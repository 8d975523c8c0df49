package com.lorberia.thrive.engine.data.entity

import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.engine.domain.model.Question

/**
 * A document in "templates". Jumps stay plain maps (questionId, choiceId, operation, jumpTo).
 */
data class InteractionTemplateEntity(
    var targetID: String = "",
    var title: String = "",
    var subTitle: String = "",
    var eventType: String = "",
    var questions: List<Question> = emptyList(),
    var jumps: List<Map<String, String>>? = null,
    var type: String = "FULL_PAGE"
) : BaseEntity()
