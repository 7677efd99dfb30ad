/*
 * A question about one product, sent with the asker's e-mail and app id.
 */
package request

data class AskQuestionRequestBody(
    val appId: String,
    val productId: String,
    val email: String,
    val question: String
)
