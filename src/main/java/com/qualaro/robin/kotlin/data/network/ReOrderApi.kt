/*
 * getAvailableProductAsync posts a prebuilt okhttp RequestBody to a caller-given URL, so the
 * content type comes from that body. getReOrderListAsync repeats the reorder call in MyOrdersApi.
 */
package com.qualaro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ReOrderApi {
    @POST
    fun getAvailableProductAsync(@Url url: String, @Body body: RequestBody): Deferred<ResponseBody>

    @GET("api/orders/reorder")
    fun getReOrderListAsync(
        @Query("appId") appId: String,
        @Query("orderId") orderId: String,
        @Query("market") market: String?
    ): Deferred<ResponseBody>
}
