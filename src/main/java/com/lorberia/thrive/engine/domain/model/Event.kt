/*
 * Maps string keys to EventRecord entries, tagged with a uid.
 */
package com.lorberia.thrive.engine.domain.model

import com.lorberia.thrive.models.BaseModel

data class Event(val events: MutableMap<String, EventRecord> = HashMap(),
                 val uid: String = ""
) : BaseModel()
