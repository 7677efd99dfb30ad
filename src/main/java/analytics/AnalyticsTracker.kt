/*
 * Writes each event to the info log under the tag AnalyticsTracker; for example, logEvent(HOME,
 * "banner") logs "home: banner".
 */
package analytics

import android.util.Log

/**
 * Records a user action (an event and its label, e.g. the tapped widget's type).
 */
object AnalyticsTracker {
    fun logEvent(event: AnalyticsEvent, label: String) {
        Log.i("AnalyticsTracker", "${event.value}: $label")
    }
}
