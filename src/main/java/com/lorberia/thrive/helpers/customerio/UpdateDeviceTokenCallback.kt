/*
 * Reports device token updates only to the log. onResponse runs for any HTTP reply, error codes
 * included, and onFailure runs only when no reply arrived.
 */
package com.lorberia.thrive.helpers.customerio

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Logs the outcome of a device token update.
 */
class UpdateDeviceTokenCallback : Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        Timber.d("Customer.io device update: HTTP %d", response.code())
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        Timber.w(t, "Customer.io device update failed")
    }
}
