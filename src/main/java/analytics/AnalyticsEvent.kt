/*
 * AnalyticsTracker.logEvent puts the chosen constant's value before each logged label.
 */
package analytics

/**
 * The screens and features an analytics event is filed under; value is the name sent.
 */
enum class AnalyticsEvent(val value: String) {
    HOME("home"),
    NOTIFICATION("notification"),
    RESET_PASSWORD("reset_password"),
}
