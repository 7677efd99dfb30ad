package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.model.response.AppAnalyticsResponse
import com.qualaro.robin.kotlin.data.model.response.PushNotificationAnalyticsResponse
import com.qualaro.robin.kotlin.data.network.AppAnalyticsApi
import common.CoroutineCall
import kotlinx.coroutines.Dispatchers

/**
 * Each method returns a new CoroutineCall object that captures its arguments, and the request is
 * made inside execute().
 */
internal class AppAnalyticsRepositoryImpl internal constructor(
    private val context: Context,
    private val appAnalyticsApi: AppAnalyticsApi
): AppAnalyticsRepository {
    override fun getAppSettings(appId: String): CoroutineCall<AppAnalyticsResponse> {
        return object : CoroutineCall<AppAnalyticsResponse>( dispatcher = Dispatchers.Default, context = Dispatchers.Main) {
            override suspend fun execute(): AppAnalyticsResponse {
                // execute() returns only once await() yields the response. Any exception thrown by
                // await() passes straight out of execute().
                return appAnalyticsApi.fetchAppAnalyticsAsync(appId).await()
            }
        }
    }

    override fun getPageData(
        appId: String,
        page: String
    ): CoroutineCall<PushNotificationAnalyticsResponse> {
        return object : CoroutineCall<PushNotificationAnalyticsResponse>(dispatcher = Dispatchers.Default, context = Dispatchers.Main){
            override suspend fun execute(): PushNotificationAnalyticsResponse {
                return appAnalyticsApi.fetchPushNotificationAnalyticsAsync(appId, page).await()
            }

        }
    }

}
