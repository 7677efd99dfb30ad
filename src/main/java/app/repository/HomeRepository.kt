/*
 * Declares the home-screen data calls, each returning a CoroutineCall of a raw ResponseBody, and a
 * companion factory that builds HomeRepositoryImpl from a HomeApi passed as the first vararg.
 */
package app.repository

import common.CoroutineCall
import com.qualaro.robin.kotlin.data.network.HomeApi
import factory.RepositoryFactory
import okhttp3.ResponseBody

interface HomeRepository {

    fun getStoreDetailsPagination(appId: String, pageNo: Int): CoroutineCall<ResponseBody>
    fun getStoreDetails(appId: String): CoroutineCall<ResponseBody>
    fun getV2StoreDetails(appId: String, launchType: String, campaignID : String): CoroutineCall<ResponseBody>
    fun getSplashStoreDetailsPagination(appId : String, pageNo : Int, launchType: String, campaignID : String) : CoroutineCall<ResponseBody>
    fun getTranslation(appId : String) : CoroutineCall<ResponseBody>
    fun getMultiCurrency() : CoroutineCall<ResponseBody>

    companion object HomeRepositoryFactory : RepositoryFactory<HomeRepository>() {
        override fun create(vararg args: Any): HomeRepository {
            // Only args[0] is checked and used, and extra arguments are ignored. An empty args
            // throws an index exception, which, like a failed require, is rethrown as a
            // RuntimeException holding only the message text, so the original exception type and
            // cause are lost.
            return try {
                require(args[0] is HomeApi) { "args[1] must be a HomeRepository" }
                val homeApi = args[0] as HomeApi
                HomeRepositoryImpl(homeApi)

            } catch (e: Exception) {
                throw  RuntimeException(e.message.toString())
            }
        }
    }

}
