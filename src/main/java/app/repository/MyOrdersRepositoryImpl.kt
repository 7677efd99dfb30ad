/*
 * Builds deferred order requests on MyOrdersApi, each wrapped in a CoroutineCall that runs only
 * when the caller starts it. Both calls read the global AppConfig.shopifyMarketsEnabled flag
 * inside execute(), when the call runs rather than when it is created, to decide whether to attach
 * a markets parameter.
 */
package app.repository

import android.content.Context
import common.CoroutineCall
import common.PagingConfig
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.MyOrdersApi
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

internal class MyOrdersRepositoryImpl(
    private val context: Context,
    private val myOrdersApi: MyOrdersApi
) : MyOrdersRepository {
    override fun getOrders(appId: String, customerId: String): CoroutineCall<ResponseBody?>? {
        return object : CoroutineCall<ResponseBody?>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody? {
                return myOrdersApi.getOrdersAsync(
                    appId,
                    customerId,
                    if (AppConfig.shopifyMarketsEnabled) PagingConfig.getMarketsParam() else null
                ).await()
            }
        }
    }

    override fun getReorderList(orderId: String): CoroutineCall<ResponseBody?>? {
        return object : CoroutineCall<ResponseBody?>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody? {
                return myOrdersApi.getReOrderListAsync(
                    AppConstants.APP_ID,
                    orderId,
                    if (AppConfig.shopifyMarketsEnabled) PagingConfig.getMarketsParam() else null
                ).await()
            }
        }
    }

}
