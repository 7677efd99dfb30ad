package requests

/**
 * Sign-in through a social provider: the provider's name and the e-mail it vouches for.
 */
data class LoginWithSocial(
    val provider: String,
    val email: String,
    val token: String
)
