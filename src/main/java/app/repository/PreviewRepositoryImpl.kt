/*
 * Serves preview clients from two sources: PreviewApi searches and app-id lookups, whose results
 * are posted into LiveData, and the local Client.Dao history, which is listed and deleted
 * directly. Calls backed by the network are built with Dispatchers.Default and those backed by the
 * DAO with Dispatchers.IO. Every method returns a fresh CoroutineCall whose execute does the work,
 * so nothing is requested or read until it runs.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import common.CoroutineCall
import com.qualaro.robin.kotlin.data.model.response.Client
import com.qualaro.robin.kotlin.data.network.PreviewApi
import kotlinx.coroutines.Dispatchers

internal class PreviewRepositoryImpl(
            private val context: Context,
            private val previewApi: PreviewApi,
            val clientDao: Client.Dao
) :
            PreviewRepository {
            override fun searchPreviewClients(query: String): CoroutineCall<LiveData<List<Client>>> {
                        return object : CoroutineCall<LiveData<List<Client>>>(Dispatchers.Default, Dispatchers.Main) {
                                    /**
                                     * Each searchPreviewClients call builds a new object with its own
                                     * LiveData, so observers of an earlier search never receive
                                     * later results.
                                     */
                                    private val clientLiveData: MutableLiveData<List<Client>> = MutableLiveData()

                                    override suspend fun execute(): LiveData<List<Client>> {
                                                val previewListResponse = previewApi.getClientListAsync(data = query).await()
                                                // postValue may be called from any thread but hands
                                                // the value to observers later on the main thread,
                                                // so the LiveData returned below may not yet hold
                                                // the list; observers receive the apps once the post
                                                // is dispatched.
                                                clientLiveData.postValue(previewListResponse.apps)
                                                return clientLiveData
                                    }
                        }
            }

            override fun getPreviewClients(): CoroutineCall<List<Client>> {
                        return object : CoroutineCall<List<Client>>(Dispatchers.IO, Dispatchers.Main) {
                                    override suspend fun execute(): List<Client> {
                                                // toMutableList copies the DAO result into a new
                                                // list, so changes the caller makes to it do not
                                                // alter what the DAO returned.
                                                return clientDao.getAllClientHistory().toMutableList()
                                    }
                        }
            }

            override fun getPreviewClientsByApp(appId: String): CoroutineCall<LiveData<List<Client>>> {
                        return object : CoroutineCall<LiveData<List<Client>>>(Dispatchers.Default, Dispatchers.Main) {
                                    /**
                                     * As with searchPreviewClients, each call gets its own
                                     * LiveData.
                                     */
                                    private val clientLiveData: MutableLiveData<List<Client>> = MutableLiveData()
                                    override suspend fun execute(): LiveData<List<Client>> {
                                                // A lookup by one app id still yields a list, taken
                                                // from the apps field of the response.
                                                val previewResponse = previewApi.getAppByAppIdAsync(data = appId).await()
                                                clientLiveData.postValue(previewResponse.apps)
                                                return clientLiveData
                                    }
                        }
            }

            override fun deletePreviewClient(client: Client): CoroutineCall<Unit> {
                        return object : CoroutineCall<Unit>(Dispatchers.IO, Dispatchers.Main) {

                                    /**
                                     * Removes the given client from the local history through the
                                     * DAO; no result value is produced.
                                     */
                                    override suspend fun execute() {
                                                clientDao.delete(client)
                                    }
                        }
            }
}
