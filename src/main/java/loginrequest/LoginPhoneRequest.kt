/*
 * Login request body that starts a phone sign-in for one app.
 */
package loginrequest

data class LoginPhoneRequest(
    val appId: String,
    val phone: String
)
