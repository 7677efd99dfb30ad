/*
 * Declares a notifications fetch keyed by first-open time and app id. The companion factory needs
 * args in the order Context, then NotificationApi, and wraps any failure in a message-only
 * RuntimeException.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.model.response.NotificationResponse
import com.qualaro.robin.kotlin.data.network.NotificationApi
import common.CoroutineCall
import factory.RepositoryFactory

interface NotificationRepository {
    fun getNotifications(
        firstOpenTime: String,
        appId: String
    ): CoroutineCall<NotificationResponse>

    companion object NotificationRepositoryFactory : RepositoryFactory<NotificationRepository>() {

        override fun create(vararg args: Any): NotificationRepository {

            // A null-message exception produces a RuntimeException whose message is the text
            // "null", because toString() is called on the nullable message.
            return try {
                require(args[0] is Context) { "args[0] must be a Context" }
                val context = args[0] as Context
                require(args[1] is NotificationApi) { "args[1] must be a NotificationRepsitory" }
                val notificationApi = args[1] as NotificationApi
                NotificationRepositoryImpl(context, notificationApi)
            } catch (e: Exception) {
                throw (RuntimeException(e.message.toString()))
            }
        }
    }
}
