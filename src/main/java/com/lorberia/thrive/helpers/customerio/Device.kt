package com.lorberia.thrive.helpers.customerio

/**
 * A push device of a Customer.io customer: its FCM token.
 */
data class Device(
    val id: String?,
    val platform: String = "android",
    val last_used: Long = System.currentTimeMillis() / 1000
)
