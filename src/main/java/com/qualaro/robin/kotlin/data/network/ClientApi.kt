/*
 * Store configuration and client lookup. The dev and release store calls differ in taking a dev
 * flag or a version, and both return raw JSON. A null currency or market is dropped from the
 * query.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.ClientListResponse
import com.qualaro.robin.kotlin.data.model.response.PushNotificationResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import request.PushNotificationRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ClientApi {
    @GET("api/client/store/dev")
    fun getDevStoreDetailsAsync(
        @Query("appId") appId: String,
        @Query("lang") language: String,
        @Query("dev") developerMode: Boolean,
        @Query("currency") currency: String?,
        @Query("market") market: String?
    ): Deferred<ResponseBody>

    @GET("api/client/store")
    fun getStoreDetailsAsync(
        @Query("appId") appId: String,
        @Query("version") version: String,
        @Query("lang") language: String,
        @Query("currency") currency: String?,
        @Query("market") market: String?
    ): Deferred<ResponseBody>

    /**
     * Uses the same path and query key as PreviewApi.getClientListAsync.
     */
    @GET("api/clients")
    fun getClientListAsync(@Query("query") query: String): Deferred<ClientListResponse>

    /**
     * Registers for push with a JSON body; the reply parses as PushNotificationResponse.
     */
    @POST("api/push/register")
    fun sendPushNotificationAsync(@Body body: PushNotificationRequest): Deferred<PushNotificationResponse>
}
