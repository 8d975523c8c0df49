/*
 * Device update body; Moshi writes it as {"device": {...}}.
 */
package com.lorberia.thrive.helpers.customerio

data class DeviceUpdateRequest(val device: Device)
