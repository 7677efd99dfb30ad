/*
 * A report of true logs at error level and false at warning level, both under the tag "App" with
 * the stack trace attached.
 */
package com.qualaro.robin.kotlin

import android.util.Log

/**
 * The app's one logger. Every caught exception goes through logException; report marks the
 * ones that must stand out in the log.
 */
object logger {
    private const val TAG = "App"

    fun logException(e: Throwable, report: Boolean) {
        if (report) Log.e(TAG, e.toString(), e) else Log.w(TAG, e.toString(), e)
    }
}
