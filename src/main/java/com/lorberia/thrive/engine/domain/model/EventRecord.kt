package com.lorberia.thrive.engine.domain.model

/**
 * How often one event happened for a user, and when it happened first and last (epoch ms).
 */
data class EventRecord(
    var count: Int = 0,
    var lastOccurredAt: Long = 0,
    var firstOccurredAt: Long = 0
)
