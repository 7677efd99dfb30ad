/*
 * Declares the replay-video calls and a companion factory that builds
 * ReplayLiveVideoRepositoryImpl from a Context followed by a ReplayLiveVideoApi.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.network.ReplayLiveVideoApi
import common.CoroutineCall
import factory.RepositoryFactory
import replayvideo.ReplayCollectionResponse
import replayvideo.ReplayLiveVideoResponse

interface ReplayLiveVideoRepository {
    fun getReplayLiveVideo(id: String): CoroutineCall<ReplayLiveVideoResponse>

    /**
     * Callers supply category, startTime and videoId; the implementation adds the app id and the
     * fixed string "20" itself.
     */
    fun getReplayCollection(
        category: String,
        startTime: String,
        videoId: String
    ): CoroutineCall<ReplayCollectionResponse>

    companion object ReplayLiveVideoRepositoryFactory :
        RepositoryFactory<ReplayLiveVideoRepository>() {

        // Fails with a RuntimeException holding only the original message if either argument is
        // missing or of the wrong type.
        override fun create(vararg args: Any): ReplayLiveVideoRepository {
            return try {
                require(args[0] is Context) { "args[0] must be a Context" }
                val context = args[0] as Context
                require(args[1] is ReplayLiveVideoApi) { "args[1] must be a ReplayLiveVideoRepository" }
                val replayLiveVideoApi = args[1] as ReplayLiveVideoApi
                ReplayLiveVideoRepositoryImpl(context, replayLiveVideoApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
