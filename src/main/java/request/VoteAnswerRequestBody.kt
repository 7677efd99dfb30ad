package request

/**
 * vote is "up" or "down".
 */
data class VoteAnswerRequestBody(
    val email: String,
    val vote: String
)
