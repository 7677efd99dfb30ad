package request

/**
 * Sign-up body of a new customer.
 */
data class RegisterRequestBody(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String
)
