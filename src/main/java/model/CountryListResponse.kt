/*
 * Wraps the nullable list of CountryItem entries of a country list.
 */
package model

import region.CountryItem

data class CountryListResponse(
    val countries: List<CountryItem>?
)
