package com.lorberia.thrive.engine.presenter.holder

import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.Question

/**
 * Marks choice as the only selected choice of question. Compared by identity, since two choices
 * may hold equal values.
 */
internal fun Question.selectOnly(choice: Choice) {
    choices?.forEach { it.selected = it === choice }
}
