/*
 * Holds a user's journey metadata: creation time in milliseconds, an id and uid.
 */
package com.lorberia.thrive.domain.model.journeys

data class UserJourneysMetaData(
    var createdAtMs: Long = 0,
    var id: String = "",
    var uid: String = ""
)
