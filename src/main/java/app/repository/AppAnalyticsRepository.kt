/*
 * Declares two analytics fetches, app settings and per-page data, each returned as a CoroutineCall
 * that the caller starts. A singleton factory validates a positional argument list and unpacks it
 * into AppAnalyticsRepositoryImpl. The factory must be given a Context first and an
 * AppAnalyticsApi second.
 */
package app.repository

import android.content.Context
import common.CoroutineCall
import com.qualaro.robin.kotlin.data.model.response.AppAnalyticsResponse
import com.qualaro.robin.kotlin.data.model.response.PushNotificationAnalyticsResponse
import com.qualaro.robin.kotlin.data.network.AppAnalyticsApi
import factory.RepositoryFactory

interface AppAnalyticsRepository {

    fun getAppSettings(appId: String): CoroutineCall<AppAnalyticsResponse>

    fun getPageData(appId: String, page: String): CoroutineCall<PushNotificationAnalyticsResponse>

    companion object {
        @JvmField
        val factory = AppAnalyticsRepositoryFactory.instance
        }

    class AppAnalyticsRepositoryFactory private constructor() : RepositoryFactory<AppAnalyticsRepository?>() {
        /**
         * Type checks run in slot order, so a wrong Context fails before the API slot is
         * inspected. Fewer than two arguments fail on the index access. Every exception is wrapped
         * in a RuntimeException that keeps the message but drops the original cause and type.
         */
        override fun create(vararg args: Any): AppAnalyticsRepository {
            try {
                if (args[0] !is Context) throw IllegalArgumentException(
                    "args[0] must be a Context"
                )
                val context = args[0] as Context
                if (args[1] !is AppAnalyticsApi) throw IllegalArgumentException(
                    "args[1] must be a AppAnalyticsRepository"
                )
                val appAnalyticsApi: AppAnalyticsApi = args[1] as AppAnalyticsApi
                return AppAnalyticsRepositoryImpl(context, appAnalyticsApi)
            } catch (ex: java.lang.Exception) {
                throw RuntimeException(ex.message.toString())
            }
        }

        companion object {
            @JvmStatic
            val instance : AppAnalyticsRepositoryFactory = AppAnalyticsRepositoryFactory()
        }
    }
}
