package loginresponse

/**
 * requestId names the code that was sent; the verify call hands it back.
 */
data class LoginResponse(
    val status: Boolean,
    val message: String?,
    val requestId: String?
)
