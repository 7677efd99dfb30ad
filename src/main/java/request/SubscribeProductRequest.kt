/*
 * Subscription request that pairs a keyword with the subscriber's e-mail.
 */
package request

data class SubscribeProductRequest(
    val keyword: String,
    val email: String
)
