/*
 * Mobile country codes, each pairing a nullable country with its code.
 */
package response

data class MobileCountryCodeResponse(
    val codes: List<CountryCode>?
) {
    data class CountryCode(
        val country: String?,
        val code: String?
    )
}
