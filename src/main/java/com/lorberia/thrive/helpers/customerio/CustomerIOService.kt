package com.lorberia.thrive.helpers.customerio

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface CustomerIOService {

    /**
     * Adds or updates the device of the customer with the given id.
     */
    @PUT("customers/{customerId}/devices")
    fun updateCustomerDevice(
        @Path("customerId") customerId: String?,
        @Body request: DeviceUpdateRequest
    ): Call<Void>
}
