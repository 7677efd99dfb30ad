/*
 * A review of one product: the e-mail, an integer rating and the review text.
 */
package request

data class SendReviewRequestBody(
    val appId: String,
    val productId: String,
    val email: String,
    val rating: Int,
    val review: String
)
