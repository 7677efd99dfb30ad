/*
 * Reads a string by key from the app's private "local_storage" preferences through the application
 * instance, so it works only once MyApplication.onCreate has run.
 */
package app.storage

import android.content.Context
import com.qualaro.robin.kotlin.MyApplication

/**
 * The customer's sign-in details kept in the app's local storage file; a missing value reads as "".
 */
object LocalStorage {
    const val CUSTOMER_EMAIL_PREFS = "customer_email"
    const val CUSTOMER_PASSWORD_PREFS = "customer_password"

    fun fetchValue(key: String): String =
        MyApplication.instance.getSharedPreferences("local_storage", Context.MODE_PRIVATE)
            .getString(key, "") ?: ""
}
