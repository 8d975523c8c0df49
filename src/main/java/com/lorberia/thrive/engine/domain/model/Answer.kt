package com.lorberia.thrive.engine.domain.model

/**
 * One answered question: its text, the label picked and the labels of all its choices.
 */
data class Answer(
    val question: String = "",
    val answer: String = "",
    val choices: List<String> = emptyList()
)
