/*
 * A Retrofit interface whose single call fetches an app's country list as a Deferred
 * CountryListResponse.
 */
package com.qualaro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import model.CountryListResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AddAddressApi {
    @GET("api/countries")
    fun fetchAllCountryAsync(@Query("appId") appId: String): Deferred<CountryListResponse>
}
