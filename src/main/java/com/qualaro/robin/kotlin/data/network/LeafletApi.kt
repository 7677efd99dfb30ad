/*
 * registerPriceTesting posts to a fixed path under appId. updatePriceTesting takes a full URL and
 * an Authorization value from its caller, and @Url overrides ApiClient's base URL. Both parse the
 * reply as PriceTestingResponse.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.PriceTestingResponse
import kotlinx.coroutines.Deferred
import requests.LeafletRegisterRequestBody
import requests.LeafletUpdateRequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** Price testing: register a visitor, then post updates to the url and token it was given. */
interface LeafletApi {
    /**
     * header is sent verbatim as the Authorization value, so the caller supplies any scheme
     * prefix.
     */
    @POST
    fun updatePriceTesting(
        @Header("Authorization") header: String,
        @Url url: String,
        @Body body: LeafletUpdateRequestBody
    ): Deferred<PriceTestingResponse>

    @POST("api/price-testing")
    fun registerPriceTesting(
        @Query("appId") appId: String,
        @Body body: LeafletRegisterRequestBody
    ): Deferred<PriceTestingResponse>
}
