/*
 * Result of a code check: status, optional message, nullable customer id.
 */
package loginresponse

data class OtpVerifyResponse(
    val status: Boolean,
    val message: String?,
    val customerId: String?
)
