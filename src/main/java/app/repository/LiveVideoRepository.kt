/*
 * Declares a single call that fetches the audience live video, plus a companion factory that
 * builds LiveVideoRepositoryImpl from a Context followed by a LiveVideoApi.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.network.LiveVideoApi
import common.CoroutineCall
import factory.RepositoryFactory
import livevideo.AudienceLiveVideoResponse

interface LiveVideoRepository {
    fun getAudienceLiveVideo(): CoroutineCall<AudienceLiveVideoResponse>

    companion object LiveVideoRepositoryFactory :
        RepositoryFactory<LiveVideoRepository>() {

        // A wrong type or a missing argument is rethrown as a RuntimeException carrying only the
        // original message.
        override fun create(vararg args: Any): LiveVideoRepository {
            return try {
                require(args[0] is Context) { "args[0] must be a Context" }
                val context = args[0] as Context
                require(args[1] is LiveVideoApi) { "args[1] must be a LiveVideoRepository" }
                val liveVideoApi = args[1] as LiveVideoApi
                LiveVideoRepositoryImpl(context, liveVideoApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
