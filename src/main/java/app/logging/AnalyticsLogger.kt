/*
 * Turns an event or a failure into one JSON object and hands it to write. write stores its text in
 * the logging table through the app database's logging DAO on an IO-dispatcher coroutine, so
 * callers such as the video banner's error handler return at once.
 */
package app.logging

import com.qualaro.robin.kotlin.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import tracking.AnalyticsSource

/**
 * Writes analytics events and failures to the event log: one LoggingEntry row each, holding the
 * event as JSON text. The row is written off the calling thread.
 */
object AnalyticsLogger {
    fun log(
        message: String,
        logLabel: String,
        extras: JSONObject,
        level: LogLevel,
        source: AnalyticsSource
    ) {
        write(
            JSONObject().put("message", message).put("label", logLabel).put("extras", extras)
                .put("level", level.name).put("source", source.name)
        )
    }

    /**
     * Keeps only error.toString(), the class name and message, not the stack trace.
     */
    fun sendAnalyticLog(event: String, category: String, error: Throwable) {
        write(JSONObject().put("event", event).put("category", category).put("error", error.toString()))
    }

    private fun write(event: JSONObject) {
        // A fresh scope per call, so the insert outlives the caller and its result or failure
        // never comes back to it.
        CoroutineScope(Dispatchers.IO).launch {
            MyApplication.instance.database.loggingDao().insert(LoggingEntry(eventLog = event.toString()))
        }
    }
}
