/*
 * Declares the Retrofit calls for sign-up, store credits, customer tagging and mobile country
 * codes. Each call returns a Deferred that the caller awaits, so the Retrofit instance needs a
 * call adapter that produces Deferred.
 */
package com.qualaro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import request.RegisterRequestBody
import response.MobileCountryCodeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RegisterApi {
    @POST("api/register")
    fun qualaroRegisterAsync(@Body body: RegisterRequestBody): Deferred<ResponseBody>

    @GET("api/store-credits")
    fun getStoreCreditsApiAsync(
        @Query("appId") appId: String,
        @Query("customerId") customerId: String
    ): Deferred<ResponseBody>

    /**
     * Although this is a POST, all four values go in the query string and no body is sent.
     */
    @POST("api/customers/tag")
    fun tagShopifyUserAsync(
        @Query("appId") appId: String,
        @Query("customerId") customerId: String,
        @Query("email") email: String,
        @Query("version") version: String
    ): Deferred<ResponseBody>

    @GET("api/mobile-country-codes")
    fun getMobileCountryCodeApiAsync(@Query("appId") appId: String): Deferred<MobileCountryCodeResponse>
}
