/*
 * Asks whether one zip code is accepted for one app.
 */
package request

data class ZipcodeValidatorRequest(
    val appId: String,
    val zipcode: String
)
