/*
 * Request body that pairs an app's customer e-mail with one product id.
 */
package request

data class GrowaveRequestBody(
    val appId: String,
    val email: String,
    val productId: String
)
