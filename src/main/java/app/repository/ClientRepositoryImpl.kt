/*
 * Fetches store details, searches clients and registers push notifications through ClientApi,
 * wrapping each request in a CoroutineCall built with Dispatchers.Default and Dispatchers.Main.
 * Each method only creates the call object; the network request is made when that object's execute
 * runs. So the selected language and the PagingConfig currency and market values are read at that
 * moment, not when the method is called.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import request.PushNotificationRequest
import common.CoroutineCall
import common.PagingConfig
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.Client
import com.qualaro.robin.kotlin.data.model.response.PushNotificationResponse
import com.qualaro.robin.kotlin.data.network.ClientApi
import utils.LanguageUtils
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

class ClientRepositoryImpl(private val context: Context, private val clientApi: ClientApi) :
    ClientRepository {
    /**
     * Returns the store details body unparsed, so callers decode it themselves.
     */
    override fun getAppInfo(appId: String): CoroutineCall<ResponseBody?> {
        return object : CoroutineCall<ResponseBody?>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            override suspend fun execute(): ResponseBody?{
                // Developer mode switches to the dev store endpoint, which gets a literal true
                // flag where the normal endpoint gets AppConstants.QUALARO_VERSION.
                return if(AppConfig.developerModeEnabled){
                    clientApi.getDevStoreDetailsAsync(appId, LanguageUtils.selectedLanguage(), true,PagingConfig.values.shopifyCurrency,PagingConfig.values.shopifyMarkets).await()
                }else{
                    clientApi.getStoreDetailsAsync(appId, AppConstants.QUALARO_VERSION, LanguageUtils.selectedLanguage(),PagingConfig.values.shopifyCurrency,PagingConfig.values.shopifyMarkets).await()
                }
            }
        }
    }
    override fun searchClients(query: String): CoroutineCall<LiveData<List<Client>>> {
        return object : CoroutineCall<LiveData<List<Client>>>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            // One live data instance per call object; each run posts the latest list into it
            private val data = MutableLiveData<List<Client>>()

            override suspend fun execute(): LiveData<List<Client>>{
                // The query is sent as given, even when empty, and response.apps becomes the list
                // that is posted.
                val response = clientApi.getClientListAsync(query).await()
                // postValue hands the list to the main thread later, so the returned LiveData may
                // not hold it yet when execute returns; observers see it once it is dispatched.
                data.postValue(response.apps)
                return data
            }
        }
    }

    override fun registerPushNotification(
        pushNotification: PushNotificationRequest
    ): CoroutineCall<PushNotificationResponse> {
        return object : CoroutineCall<PushNotificationResponse>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            override suspend fun execute(): PushNotificationResponse{
                // The request object is captured when the call is built and is sent unchanged each
                // time execute runs.
                return clientApi.sendPushNotificationAsync(pushNotification).await()
            }
        }
    }
}
