/*
 * Declares the Retrofit calls that fetch one replay video by id and a page of replay videos for a
 * category, each as a Deferred parsed response.
 */
package com.qualaro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import replayvideo.ReplayCollectionResponse
import replayvideo.ReplayLiveVideoResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ReplayLiveVideoApi {
    @GET("api/replay-video")
    fun getReplayLiveVideoAsync(
        @Query("id") id: String,
        @Query("appId") appId: String
    ): Deferred<ReplayLiveVideoResponse>

    /**
     * Every paging argument, including the limit, is passed to the server as a string query value.
     */
    @GET("api/replay-video/collection")
    fun getReplayCollectionAsync(
        @Query("category") category: String,
        @Query("appId") appId: String,
        @Query("limit") limit: String,
        @Query("startTime") startTime: String,
        @Query("videoId") videoId: String
    ): Deferred<ReplayCollectionResponse>
}
