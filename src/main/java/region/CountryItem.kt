package region

/**
 * One country of the country list: its name and the address of its flag image.
 */
data class CountryItem(
    val countryName: String? = null,
    val img_url: String? = null,
)
