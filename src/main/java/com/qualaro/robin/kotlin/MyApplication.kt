/*
 * The application records itself in instance during onCreate, which lets code without a Context
 * reach the app. Reading instance before that throws UninitializedPropertyAccessException.
 */
package com.qualaro.robin.kotlin

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.room.Room
import com.qualaro.robin.kotlin.data.AppDatabase

/**
 * The running application: its context serves the connectivity check and the saved settings,
 * and it builds the app's database once, on first use.
 */
class MyApplication : Application() {
    /**
     * Built on first access; Kotlin's lazy builds it only once, even when two threads reach it
     * together.
     */
    val database: AppDatabase by lazy {
        Room.databaseBuilder(this, AppDatabase::class.java, "app.db").build()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: MyApplication
            private set
    }
}

/** The app-wide connectivity check, read through the application's ConnectivityManager. */
fun isInternetAvailable(): Boolean {
    val connectivityManager = MyApplication.instance
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network this is null, and so the check returns false.
    return connectivityManager.activeNetworkInfo?.isConnected == true
}
