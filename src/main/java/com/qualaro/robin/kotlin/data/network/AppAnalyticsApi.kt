/*
 * Two GET calls keyed by appId: the app's analytics settings, and the push-notification open count
 * for a given page.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.AppAnalyticsResponse
import com.qualaro.robin.kotlin.data.model.response.PushNotificationAnalyticsResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

interface AppAnalyticsApi {
    @GET("api/analytics/settings")
    fun fetchAppAnalyticsAsync(@Query("appId") appId: String): Deferred<AppAnalyticsResponse>

    /**
     * page is sent as a query value, so Retrofit URL-encodes whatever text the caller passes.
     */
    @GET("api/analytics/page")
    fun fetchPushNotificationAnalyticsAsync(
        @Query("appId") appId: String,
        @Query("page") page: String
    ): Deferred<PushNotificationAnalyticsResponse>
}
