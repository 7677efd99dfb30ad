/*
 * Declares the rewards calls and a companion factory that builds RewardsRepositoryImpl from a
 * Context followed by a RewardsApi.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.model.response.CustomerResponse
import com.qualaro.robin.kotlin.data.network.RewardsApi
import common.CoroutineCall
import factory.RepositoryFactory
import okhttp3.ResponseBody
import requests.StoreCreditRequest

interface RewardsRepository {
    /**
     * Both calls take the app id and address id from the caller; getRewards returns a parsed
     * CustomerResponse, while retriveStoreCredit returns a raw ResponseBody.
     */
    fun getRewards(appId: String, addressId: String): CoroutineCall<CustomerResponse>
    fun retriveStoreCredit(
        appId: String, addressId: String, retriveStoreCredits: StoreCreditRequest
    ): CoroutineCall<ResponseBody>

    companion object RewardsRepositoryFactory :
        RepositoryFactory<RewardsRepository>() {

        // A missing or wrongly typed argument ends in a RuntimeException holding only the original
        // message.
        override fun create(vararg args: Any): RewardsRepository {
            return try {
                require(args[0] is Context) { "args[0] must be a Context" }
                val context = args[0] as Context
                require(args[1] is RewardsApi) { "args[1] must be a RewardsRepository" }
                val rewardsApi = args[1] as RewardsApi
                RewardsRepositoryImpl(context, rewardsApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
