/*
 * Fetches an app's live-video data as AudienceLiveVideoResponse; a null market is omitted from the
 * query.
 */
package com.qualaro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import livevideo.AudienceLiveVideoResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface LiveVideoApi {
    @GET("api/live-video")
    fun audienceLiveVideoDataAsync(
        @Query("appId") appId: String,
        @Query("market") market: String?
    ): Deferred<AudienceLiveVideoResponse>
}
