/*
 * Declares Retrofit calls that read a customer's rewards as CustomerResponse and turn rewards into
 * store credit, returning the raw body.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.CustomerResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import requests.StoreCreditRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RewardsApi {
    @GET("api/rewards/customer")
    fun getRewardsAsync(
        @Query("appId") appId: String,
        @Query("customerId") customerId: String
    ): Deferred<CustomerResponse>

    /**
     * appId and customerId travel in the query string, while the StoreCreditRequest is sent as the
     * request body.
     */
    @POST("api/rewards/store-credit")
    fun retriveStoreCreditAsync(
        @Query("appId") appId: String,
        @Query("customerId") customerId: String,
        @Body body: StoreCreditRequest
    ): Deferred<ResponseBody>
}
