/*
 * Implements ReOrderRepository over ReOrderApi, each method returning an anonymous CoroutineCall
 * built with Dispatchers.Default and Dispatchers.Main whose execute awaits one request. Unlike the
 * sibling repositories, it takes no Context.
 */
package app.repository

import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.ReOrderApi
import common.CoroutineCall
import core.MarketHelper
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

internal class ReOrderRepositoryImpl(
    private val reOrderApi: ReOrderApi
) : ReOrderRepository {

    override fun postReorderRequest(
        url: String,
        obj: JSONObject
    ): CoroutineCall<ResponseBody> =
        object : CoroutineCall<ResponseBody>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            override suspend fun execute(): ResponseBody {
                // The JSONObject is serialised inside execute, so changes made to obj after
                // postReorderRequest returns but before the call runs are included in the posted
                // JSON body.
                val mediaType = "application/json".toMediaTypeOrNull()
                val requestBody = obj.toString().toRequestBody(mediaType)
                return reOrderApi.getAvailableProductAsync(url, requestBody).await()
            }
        }

    override fun getReorderDetails(orderId: String): CoroutineCall<ResponseBody> =
        object : CoroutineCall<ResponseBody>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            override suspend fun execute(): ResponseBody {
                // When AppConfig.shopifyMarketsEnabled is false the market argument is null;
                // otherwise the market selected at execute time is sent.
                return reOrderApi.getReOrderListAsync(
                    AppConstants.APP_ID,
                    orderId,
                    if (AppConfig.shopifyMarketsEnabled) MarketHelper.getSelectedMarket() else null

                ).await()
            }
        }
}
