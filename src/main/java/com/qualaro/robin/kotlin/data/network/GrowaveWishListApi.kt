/*
 * Posts a GrowaveRequestBody as JSON to the wishlist path and returns the raw ResponseBody
 * unparsed.
 */
package com.qualaro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import request.GrowaveRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface GrowaveWishListApi {
    @POST("api/growave/wishlist")
    fun growavewishlistaddproduct(@Body body: GrowaveRequestBody): Deferred<ResponseBody>
}
