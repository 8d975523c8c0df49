package com.lorberia.thrive.engine.data.entity

import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.engine.domain.model.EventRecord

/**
 * A user's document in "events": one record per event name.
 */
data class EventEntity(
    var events: MutableMap<String, EventRecord> = HashMap(),
    var uid: String = ""
) : BaseEntity()
