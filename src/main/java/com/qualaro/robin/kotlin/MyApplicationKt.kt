package com.qualaro.robin.kotlin

import android.content.Context
import android.net.ConnectivityManager

/**
 * The app-wide connectivity check, read through the application's ConnectivityManager.
 */
object MyApplicationKt {
    fun isInternetAvailable(): Boolean {
        val connectivityManager = MyApplication.instance
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
