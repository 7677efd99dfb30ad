/*
 * Holds a single constant whose value is its own name in lowercase.
 */
package analytics

/**
 * The group an analytics event belongs to; value is the name sent.
 */
enum class EventCategory(val value: String) {
    NOTIFICATIONS("notifications"),
}
