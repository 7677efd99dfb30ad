package blynkrequest

/**
 * One live-shopping event: which stream, which event, for which product.
 */
data class BlynkAnalyticsRequest(
    val streamId: String,
    val event: String,
    val productId: String? = null
)
