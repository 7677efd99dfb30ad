/*
 * Declares the client operations (searching clients, fetching app info and registering for push
 * notifications), each returned as a CoroutineCall, and a companion factory that builds
 * ClientRepositoryImpl from positional arguments.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import request.PushNotificationRequest
import common.CoroutineCall
import com.qualaro.robin.kotlin.data.model.response.Client
import com.qualaro.robin.kotlin.data.model.response.PushNotificationResponse
import com.qualaro.robin.kotlin.data.network.ClientApi
import factory.RepositoryFactory
import okhttp3.ResponseBody

interface ClientRepository {

    fun searchClients(query: String): CoroutineCall<LiveData<List<Client>>>

    fun getAppInfo(appId: String): CoroutineCall<ResponseBody?>
    fun registerPushNotification(pushNotification: PushNotificationRequest): CoroutineCall<PushNotificationResponse>


    companion object ClientRepositoryFactory : RepositoryFactory<ClientRepository?>() {
        override fun create(vararg args: Any): ClientRepository? {
            // Arguments must be a Context then a ClientApi. A wrong type throws
            // IllegalArgumentException and too few arguments throw ArrayIndexOutOfBoundsException,
            // and either is rethrown as a RuntimeException that carries only the message text,
            // without the original as its cause.
            return try {
                val context: Context =
                    if (args[0] is Context) args[0] as Context else throw IllegalArgumentException(
                        "args[0] must be a Context"
                    )
                val clientApi: ClientApi =
                    if (args[1] is ClientApi) args[1] as ClientApi else throw IllegalArgumentException(
                        "args[1] must be a ClientRepository"
                    )
                ClientRepositoryImpl(context, clientApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
