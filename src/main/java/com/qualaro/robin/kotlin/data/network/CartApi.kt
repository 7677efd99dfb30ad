/*
 * Cart calls keyed by appId: delivery methods, service-option slots, the route product, a
 * stacked-discount check and delivery or pickup slot validation. Most return a raw ResponseBody
 * for the caller to parse; only service options and discounts come back as typed models.
 */
package com.qualaro.robin.kotlin.data.network

import cartresponse.CartServiceOptionsResponse
import discountrequest.StackDiscountRequest
import discountresponse.StackDiscountResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import request.RouteProductRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CartApi {
    @GET("api/cart/custom-delivery")
    fun getCustomDeliveryAsync(
        @Query("appId") appId: String,
        @Query("method") methodName: String
    ): Deferred<ResponseBody>

    /**
     * language is sent under the lang key; Gson parses the reply into CartServiceOptionsResponse.
     */
    @GET("api/cart/service-options")
    fun getPrivateDelivertSlotsAsync(
        @Query("appId") appId: String,
        @Query("serviceOption") serviceOption: String,
        @Query("lang") language: String
    ): Deferred<CartServiceOptionsResponse>

    /**
     * routeProductRequest goes as a JSON body, while appId and market ride in the query; a null
     * marketId is left out of the URL entirely.
     */
    @POST("api/cart/route-product")
    fun getRouteProductAsync(
        @Query("appId") appId: String,
        @Body routeProductRequest: RouteProductRequest,
        @Query("market") marketId: String?
    ): Deferred<ResponseBody>

    /**
     * Returns a Deferred like its neighbours; the adapter starts the request when this is called,
     * and await() yields the parsed discount response.
     */
    @POST("api/cart/stack-discount")
    fun validateStackDiscountCoupon(
        @Query("appId") appId: String,
        @Body stackDiscountRequest: StackDiscountRequest
    ): Deferred<StackDiscountResponse>

    @GET("api/cart/slots/delivery")
    fun validateDeliverySlotsAsync(
        @Query("appId") appId: String,
        @Query("serviceOption") serviceOption: String,
        @Query("date") date: String
    ): Deferred<ResponseBody>

    /**
     * Takes the same parameters as delivery validation plus pickupTime, and all of them are sent
     * as query text.
     */
    @GET("api/cart/slots/pickup")
    fun validatePickupSlotsAsync(
        @Query("appId") appId: String,
        @Query("serviceOption") serviceOption: String,
        @Query("date") date: String,
        @Query("pickupTime") pickupTime: String
    ): Deferred<ResponseBody>
}
