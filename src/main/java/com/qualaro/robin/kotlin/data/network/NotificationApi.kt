/*
 * Fetches notifications since firstOpenTime, sent as the since query text in whatever format the
 * caller passes.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.NotificationResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

interface NotificationApi {
    @GET("api/notifications")
    fun getNotificationsAsync(
        @Query("appId") appId: String,
        @Query("since") firstOpenTime: String
    ): Deferred<NotificationResponse>
}
