package com.lorberia.thrive.internet

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

/**
 * Answers whether the device currently has a connected network. init must run first (the
 * application does it in onCreate); before that every check answers false.
 */
object InternetConnectivity {

    private var connectivityManager: ConnectivityManager? = null

    fun init(application: Application) {
        connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }

    /**
     * Calls back at once, on the caller's thread.
     */
    fun checkInternetConnection(callback: (Boolean) -> Unit) {
        callback(isNetworkAvailable())
    }
}
