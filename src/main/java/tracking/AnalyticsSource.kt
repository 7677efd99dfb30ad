/*
 * Tags a logged event with its origin: SHOPIFY_SDK or ERROR_TRACKER.
 */
package tracking

/**
 * Where a logged event came from.
 */
enum class AnalyticsSource {
    SHOPIFY_SDK,
    ERROR_TRACKER,
}
