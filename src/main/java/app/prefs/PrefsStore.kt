/*
 * Reads and writes values in the private "app_prefs" SharedPreferences file, storing a Long as a
 * long and everything else as its toString text.
 */
package app.prefs

import android.content.Context
import com.qualaro.robin.kotlin.MyApplication

/**
 * The app's saved settings; a value is read as the type of the default given for it.
 */
object PrefsStore {
    private val prefs
        get() = MyApplication.instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /**
     * Example: get(key, 0L) reads a long; get(key, 5) reads a string and returns "5" when absent.
     */
    fun get(key: String, default: Any): Any? =
        if (default is Long) prefs.getLong(key, default) else prefs.getString(key, default.toString())

    fun put(key: String, value: Any) {
        val editor = prefs.edit()
        if (value is Long) editor.putLong(key, value) else editor.putString(key, value.toString())
        // apply updates memory at once and writes to disk in the background.
        editor.apply()
    }
}
