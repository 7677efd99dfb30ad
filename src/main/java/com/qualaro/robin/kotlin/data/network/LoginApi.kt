/*
 * Login, the country list, store credits and customer tagging, all returning a raw ResponseBody
 * for the caller to parse. A null customerId or email is dropped from the query.
 */
package com.qualaro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import request.LoginRequestBody
import requests.LoginWithSocial
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApi {
    @POST("api/login")
    fun qualaroLoginAsync(@Body body: LoginRequestBody): Deferred<ResponseBody>

    /**
     * appId rides in the query, while the social login details go as the JSON body.
     */
    @POST("api/login/social")
    fun loginWithSocialAsync(
        @Query("appId") appId: String,
        @Body body: LoginWithSocial
    ): Deferred<ResponseBody>

    @GET("api/countries")
    fun getCountryListAsync(@Query("appId") appId: String): Deferred<ResponseBody>

    @GET("api/store-credits")
    fun getStoreCreditsApiAsync(
        @Query("appId") appId: String,
        @Query("customerId") customerId: String?
    ): Deferred<ResponseBody>

    /**
     * A POST with only query parameters; version is required here, while the ids may be null.
     */
    @POST("api/customers/tag")
    fun tagShopifyUserAsync(
        @Query("appId") appId: String,
        @Query("customerId") customerId: String?,
        @Query("email") email: String?,
        @Query("version") version: String
    ): Deferred<ResponseBody>
}
