/*
 * Wraps two RewardsApi calls, fetching a customer's rewards and retrieving store credit, as
 * CoroutineCall objects that run the awaited request when executed.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.model.response.CustomerResponse
import com.qualaro.robin.kotlin.data.network.RewardsApi
import common.CoroutineCall
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import requests.StoreCreditRequest

internal class RewardsRepositoryImpl(
    private val context: Context,
    private val rewardsApi: RewardsApi
) : RewardsRepository {

    override fun getRewards(appId: String, addressId: String): CoroutineCall<CustomerResponse> {
        // Dispatchers.Default and Dispatchers.Main are handed to CoroutineCall; execute awaits the
        // Deferred that getRewardsAsync returns, so a failed request surfaces as an exception from
        // await.
        return object : CoroutineCall<CustomerResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): CustomerResponse {
                return rewardsApi.getRewardsAsync(appId, addressId).await()
            }
        }
    }

    override fun retriveStoreCredit(
        appId: String, addressId: String, retriveStoreCredits: StoreCreditRequest
    ): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                // Same pattern, returning the raw ResponseBody without parsing it.
                return rewardsApi.retriveStoreCreditAsync(appId, addressId, retriveStoreCredits).await()
            }
        }
    }
}
