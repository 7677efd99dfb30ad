/*
 * Wraps each CartApi request used by the cart in a CoroutineCall, built with Dispatchers.Default
 * and Dispatchers.Main, whose execute sends one request and awaits its result. Creating the call
 * object sends nothing. The request, and any values it reads such as the selected language or the
 * markets flag, are taken only when execute runs. Checkout slot validation is handled by the
 * nested ValidateSlotsTask, which chooses between the delivery and pickup endpoints and reaches
 * cartApi through the repository passed to it.
 */
package app.repository

import request.CustomDeliveryCheckoutData
import request.CustomDeliveryRequest
import request.RouteProductRequest
import discountresponse.StackDiscountResponse
import common.CoroutineCall
import common.Currencies
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.CartApi
import utils.LanguageUtils
import kotlinx.coroutines.Dispatchers
import discountrequest.StackDiscountRequest
import okhttp3.ResponseBody
import cartresponse.CartServiceOptionsResponse

class CartRepositoryImpl(private val cartApi: CartApi) : CartRepository {
    /**
     * Of the request only methodName is sent, together with the fixed AppConstants.APP_ID rather
     * than an app id supplied by the caller.
     */
    override fun postCustomDelivery(customDeliveryRequest: CustomDeliveryRequest): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                return cartApi.getCustomDeliveryAsync(
                    AppConstants.APP_ID, customDeliveryRequest.methodName
                ).await()
            }
        }
    }

    /**
     * Unlike postCustomDelivery, the app id comes from the caller, and serviceOption is passed
     * through unchanged.
     */
    override fun getCartServiceOptions(
        appId: String,
        serviceOption: String
    ): CoroutineCall<CartServiceOptionsResponse> {
        return object : CoroutineCall<CartServiceOptionsResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): CartServiceOptionsResponse {
                // The language is read when execute runs, not when the call object is
                // created.
                return cartApi.getPrivateDelivertSlotsAsync(
                    appId,
                    serviceOption,
                    LanguageUtils.selectedLanguage()
                )
                    .await()
            }
        }
    }

    override fun postRouteProduct(
        appId: String,
        routeProductRequest: RouteProductRequest
    ): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                // marketId is the default currency from Currencies when
                // AppConfig.shopifyMarketsEnabled is true and null otherwise; the flag is read on
                // each execute, so changing it affects calls that have not yet run.
                return cartApi.getRouteProductAsync(
                    appId,
                    routeProductRequest,
                    marketId = if (AppConfig.shopifyMarketsEnabled) Currencies.getDefaultCurrency() else null
                )
                    .await()
            }
        }
    }

    override fun postStackDiscount(
        appId: String,
        stackDiscountRequest: StackDiscountRequest
    ): CoroutineCall<StackDiscountResponse> {
        return object : CoroutineCall<StackDiscountResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): StackDiscountResponse {
                return cartApi.validateStackDiscountCoupon(appId, stackDiscountRequest)
                    .await()
            }
        }
    }

    override fun postCustomDeliveryCheckout(customDeliveryCheckoutData: CustomDeliveryCheckoutData): CoroutineCall<ResponseBody> {


        // The task is given this repository so it can reach the private cartApi; a nested class
        // may read private members of its outer class.
        return ValidateSlotsTask(customDeliveryCheckoutData, this)
    }


    private class ValidateSlotsTask(
        private val customDeliveryCheckoutData: CustomDeliveryCheckoutData,
        private val repository: CartRepositoryImpl
    ) :
        CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {

        // Delivery slots and pickup slots are validated by separate endpoints
        override suspend fun execute(): ResponseBody {
            // The comparison is exact and case-sensitive: "delivery" selects the delivery
            // endpoint, while any other value, for example "Delivery" or "pickup", takes the
            // pickup branch.
            return if (customDeliveryCheckoutData.serviceOption == "delivery") {
                repository.cartApi.validateDeliverySlotsAsync(
                    AppConstants.APP_ID,
                    customDeliveryCheckoutData.serviceOption,
                    customDeliveryCheckoutData.date
                ).await()

            } else {
                // Only the pickup branch sends pickuptime; the delivery branch sends the service
                // option and date alone.
                repository.cartApi.validatePickupSlotsAsync(
                    AppConstants.APP_ID,
                    customDeliveryCheckoutData.serviceOption,
                    customDeliveryCheckoutData.date,
                    customDeliveryCheckoutData.pickuptime
                ).await()
            }

        }
    }
}
