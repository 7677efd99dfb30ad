/*
 * Declares a single one-click-order post returning an ApiResponse call. The companion factory
 * expects args in the order Context, then CartAndPdpApiCall, and builds the implementation from
 * them.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.model.response.ApiResponse
import com.qualaro.robin.kotlin.data.network.CartAndPdpApiCall
import common.CoroutineCall
import factory.RepositoryFactory
import request.ShopFlowOccRequestBody

interface CartAndPdpRepository {
    fun postShopFlowOcc(shopFloOCCRequestBody: ShopFlowOccRequestBody): CoroutineCall<ApiResponse>

    companion object CartAndPdpRepositoryFactory : RepositoryFactory<CartAndPdpRepository>() {

        override fun create(vararg args: Any): CartAndPdpRepository {

            // Checks run in index order, so the first bad or missing argument decides the message.
            // Any failure is rethrown as a message-only RuntimeException.
            return try {
                require(args[0] is Context) { "args[0] must be a Context" }
                val context = args[0] as Context
                require(args[1] is CartAndPdpApiCall) { "args[1] must be a ClientRepository" }
                val cartAndPdpApiCall = args[1] as CartAndPdpApiCall
                CartAndPdpRepositoryImpl(context, cartAndPdpApiCall)
            } catch (e: Exception) {
                throw (RuntimeException(e.message.toString()))
            }
        }
    }
}
