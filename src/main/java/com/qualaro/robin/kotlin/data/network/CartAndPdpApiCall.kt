/*
 * A single call that posts a ShopFlowOccRequestBody to api/checkout/occ and parses the reply as
 * ApiResponse.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.ApiResponse
import kotlinx.coroutines.Deferred
import request.ShopFlowOccRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface CartAndPdpApiCall {
    @POST("api/checkout/occ")
    fun postShopFlowOCCAsync(@Body body: ShopFlowOccRequestBody): Deferred<ApiResponse>
}
