/*
 * Builds a one-click-checkout request from the checkout id when the device reports internet access
 * and routes the repository's result to the caller's ResultCallback. When the device is offline,
 * onError receives a "NO INTERNET CONNECTION" throwable instead.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.CartAndPdpRepository
import com.qualaro.robin.kotlin.isInternetAvailable
import request.ShopFlowOccRequestBody

class CheckoutViewModel(private val repository: CartAndPdpRepository): ViewModel() {

    fun fetchCheckout(shopifyCheckoutId: String, shopFloOCCInterface: ResultCallback) {
        if (isInternetAvailable()) {
            val checkoutRequest = ShopFlowOccRequestBody(shopifyCheckoutId = shopifyCheckoutId)
            // The callback's error handler is passed first and its success handler second.
            repository.postShopFlowOcc(checkoutRequest)
                .subscribe(
                    shopFloOCCInterface::onError,
                    shopFloOCCInterface::onSuccess
                )
        } else
            shopFloOCCInterface.onError(Throwable("NO INTERNET CONNECTION"))
    }
}
