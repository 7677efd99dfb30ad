package loginrequest

/**
 * The one-time code sent to the e-mail or phone of an earlier login request.
 */
data class OtpVerifyRequest(
    val appId: String,
    val requestId: String,
    val otp: String
)
