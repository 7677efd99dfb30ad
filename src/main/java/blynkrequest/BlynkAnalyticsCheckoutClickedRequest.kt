/*
 * Carries a stream id and the cart total for a checkout-click request.
 */
package blynkrequest

data class BlynkAnalyticsCheckoutClickedRequest(
    val streamId: String,
    val cartTotal: Double
)
