/*
 * Fetches a customer's order history and one order's items for reordering, both as raw JSON; a
 * null market is left out of the query.
 */
package com.qualaro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

interface MyOrdersApi {
    @GET("api/orders")
    fun getOrdersAsync(
        @Query("appId") appId: String,
        @Query("customerId") customerId: String,
        @Query("market") market: String?
    ): Deferred<ResponseBody>

    /**
     * Uses the same path and parameters as ReOrderApi.getReOrderListAsync.
     */
    @GET("api/orders/reorder")
    fun getReOrderListAsync(
        @Query("appId") appId: String,
        @Query("orderId") orderId: String,
        @Query("market") market: String?
    ): Deferred<ResponseBody>
}
