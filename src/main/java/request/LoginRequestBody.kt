package request

/**
 * Sign-in body: the customer's e-mail and password.
 */
data class LoginRequestBody(
    val email: String,
    val password: String
)
