/*
 * Declares operations on preview clients: listing all clients, listing by app, searching and
 * deleting. The by-app and search results come as LiveData inside the call, while the full list is
 * a plain List. The factory requires three args in order, Context, PreviewApi and Client.Dao, and
 * passes them to PreviewRepositoryImpl.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.qualaro.robin.kotlin.data.model.response.Client
import com.qualaro.robin.kotlin.data.network.PreviewApi
import common.CoroutineCall
import factory.RepositoryFactory

interface PreviewRepository {
    fun getPreviewClientsByApp(
        appId: String
    ): CoroutineCall<LiveData<List<Client>>>

    fun getPreviewClients(): CoroutineCall<List<Client>>

    fun deletePreviewClient(client: Client): CoroutineCall<Unit>

    fun searchPreviewClients(query: String): CoroutineCall<LiveData<List<Client>>>



    companion object PreviewRepositoryFactory : RepositoryFactory<PreviewRepository>() {

        override fun create(vararg args: Any): PreviewRepository {

            // Each argument is type-checked before the cast, so the cast cannot fail. A wrong or
            // missing argument at any of the three indexes surfaces as a RuntimeException holding
            // that check's message.
            return try {
                require(args[0] is Context) { "args[0] must be a Context" }
                val context = args[0] as Context
                require(args[1] is PreviewApi) { "args[1] must be a ClientRepository" }
                val previewApi = args[1] as PreviewApi
                require(args[2] is Client.Dao) { "args[2] must be a Client.Dao" }
                val clientDao = args[2] as Client.Dao
                PreviewRepositoryImpl(context, previewApi, clientDao)
            } catch (e: Exception) {
                throw (RuntimeException(e.message.toString()))
            }
        }
    }
}
