/*
 * Login request body that starts an e-mail sign-in for one app.
 */
package loginrequest

data class LoginEmailRequest(
    val appId: String,
    val email: String
)
