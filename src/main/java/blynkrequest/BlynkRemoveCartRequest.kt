/*
 * Carries the stream id, product id and quantity of a cart removal request.
 */
package blynkrequest

data class BlynkRemoveCartRequest(
    val streamId: String,
    val productId: String,
    val quantity: Int
)
