/*
 * Fetches notifications by wrapping the API's Deferred in a CoroutineCall with Dispatchers.Default
 * as dispatcher and Dispatchers.Main as context. Nothing is requested until execute() runs.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.model.response.NotificationResponse
import com.qualaro.robin.kotlin.data.network.NotificationApi
import common.CoroutineCall
import kotlinx.coroutines.Dispatchers

internal class NotificationRepositoryImpl internal constructor(
    private val context: Context,
    private val notificationApi: NotificationApi
) : NotificationRepository {

    /**
     * The parameter order here (firstOpenTime, appId) is the reverse of the API call's, so callers
     * and execute() must each keep their own order.
     */
    override fun getNotifications(
        firstOpenTime: String,
        appId: String
    ): CoroutineCall<NotificationResponse> {
        return object : CoroutineCall<NotificationResponse>(
            dispatcher = Dispatchers.Default,
            context = Dispatchers.Main
        ) {
            override suspend fun execute(): NotificationResponse {
                // the API takes the app id first
                return notificationApi.getNotificationsAsync(
                    appId,
                    firstOpenTime
                ).await()
            }
        }
    }
}
