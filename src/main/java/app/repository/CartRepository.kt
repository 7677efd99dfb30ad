/*
 * Declares five cart operations: custom delivery and its checkout, service options lookup, route
 * product and stacked discount. Each returns a CoroutineCall. The companion factory builds
 * CartRepositoryImpl from the CartApi alone.
 */
package app.repository

import cartresponse.CartServiceOptionsResponse
import com.qualaro.robin.kotlin.data.network.CartApi
import common.CoroutineCall
import discountrequest.StackDiscountRequest
import discountresponse.StackDiscountResponse
import factory.RepositoryFactory
import okhttp3.ResponseBody
import request.CustomDeliveryCheckoutData
import request.CustomDeliveryRequest
import request.RouteProductRequest

interface CartRepository {
    fun postCustomDelivery(customDeliveryRequest: CustomDeliveryRequest) : CoroutineCall<ResponseBody>

    fun getCartServiceOptions(appId: String, serviceOption: String) : CoroutineCall<CartServiceOptionsResponse>

    fun postRouteProduct(appId: String, routeProductRequest: RouteProductRequest) : CoroutineCall<ResponseBody>

    fun postStackDiscount(appid: String, stackDiscountRequest: StackDiscountRequest) : CoroutineCall<StackDiscountResponse>

    fun postCustomDeliveryCheckout(customDeliveryCheckoutData: CustomDeliveryCheckoutData) : CoroutineCall<ResponseBody>

    companion object CartRepositoryFactory : RepositoryFactory<CartRepository>() {
        // At least two arguments are still required, because reading args[1] with fewer throws an
        // index error that is rethrown as RuntimeException. args[0] can be any type, since it is
        // never checked.
        override fun create(vararg args: Any): CartRepository {
            // only args[1] is used: it must be a CartApi, else a RuntimeException is thrown
            try {
                require(args[1] is CartApi) { "args[1] must be a CartRepository" }
                val cartApi = args[1] as CartApi
                return CartRepositoryImpl(cartApi)
            } catch (e: Exception) {
                throw (RuntimeException(e.message.toString()))
            }
        }
    }
}
