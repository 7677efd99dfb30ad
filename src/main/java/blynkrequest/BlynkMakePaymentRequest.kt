/*
 * Carries the stream id, order id and amount of a payment request.
 */
package blynkrequest

data class BlynkMakePaymentRequest(
    val streamId: String,
    val orderId: String,
    val amount: Double
)
