/*
 * Implements ReplayLiveVideoRepository with two CoroutineCalls whose execute bodies await
 * ReplayLiveVideoApi requests through getApi. Both add AppConstants.APP_ID, and nothing is sent
 * until execute runs.
 */
package app.repository

import android.content.Context
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.ReplayLiveVideoApi
import common.CoroutineCall
import kotlinx.coroutines.Dispatchers
import replayvideo.ReplayCollectionResponse
import replayvideo.ReplayLiveVideoResponse

class ReplayLiveVideoRepositoryImpl(
    private val context: Context,
    private val replayLiveVideoAPI: ReplayLiveVideoApi
) :
    ReplayLiveVideoRepository {

    override fun getReplayLiveVideo(id: String): CoroutineCall<ReplayLiveVideoResponse> {
        return object : CoroutineCall<ReplayLiveVideoResponse>(
            Dispatchers.Default, Dispatchers.Main
        ) {
            override suspend fun execute(): ReplayLiveVideoResponse {
                // Here the video id is passed before APP_ID.
                return getApi().getReplayLiveVideoAsync(
                    id, AppConstants.APP_ID
                ).await()
            }
        }
    }

    override fun getReplayCollection(
        category: String,
        startTime: String,
        videoId: String
    ): CoroutineCall<ReplayCollectionResponse> {
        return object : CoroutineCall<ReplayCollectionResponse>(
            Dispatchers.Default, Dispatchers.Main
        ) {
            override suspend fun execute(): ReplayCollectionResponse {
                // The argument order is category, APP_ID, the fixed string "20", startTime,
                // videoId; callers cannot change the third value.
                return getApi().getReplayCollectionAsync(
                    category, AppConstants.APP_ID, "20", startTime, videoId
                ).await()
            }
        }
    }

    /**
     * Single access point to the injected replay API, used by both execute bodies.
     */
    private fun getApi(): ReplayLiveVideoApi = replayLiveVideoAPI
}
