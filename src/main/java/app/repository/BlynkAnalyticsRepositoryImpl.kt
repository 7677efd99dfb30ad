/*
 * Implements the four Blynk analytics posts by wrapping each API call in an anonymous
 * CoroutineCall built with Dispatchers.Default as dispatcher and Dispatchers.Main as context. Each
 * method only captures its url and request object, and the request goes out when execute() runs.
 * Each execute() awaits the Deferred from the matching BlynkAnalyticsApi method and returns its
 * body without reading or checking it.
 */
package app.repository

import android.content.Context
import blynkrequest.BlynkAnalyticsCheckoutClickedRequest
import blynkrequest.BlynkAnalyticsRequest
import blynkrequest.BlynkMakePaymentRequest
import blynkrequest.BlynkRemoveCartRequest
import com.qualaro.robin.kotlin.data.network.BlynkAnalyticsApi
import common.CoroutineCall
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

/**
 * Both properties are set once from the constructor, and no shown code assigns them again.
 */
class BlynkAnalyticsRepositoryImpl(
    private var context: Context,
    private var blynkAnalyticsApi: BlynkAnalyticsApi
) : BlynkAnalyticsRepository {
    override fun postBlynkAnalytics(
        url: String,
        blynkAnalyticsRequest: BlynkAnalyticsRequest
    ): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(dispatcher = Dispatchers.Default, context = Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                // execute() finishes only when await() returns, and any exception from await() is not
                // caught here, so it leaves execute().
                return blynkAnalyticsApi.blynkAnalyticsAsync(url, blynkAnalyticsRequest).await()
            }

        }
    }

    /**
     * Builds the checkout-clicked event call, using the same capture-then-await pattern as
     * postBlynkAnalytics.
     */
    override fun postCheckoutClicked(
        url: String,
        blynkAnalyticsCheckoutClicked: BlynkAnalyticsCheckoutClickedRequest
    ): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(dispatcher = Dispatchers.Default, context = Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                return blynkAnalyticsApi.blynkAnalyticsCheckoutAsync(url, blynkAnalyticsCheckoutClicked).await()
            }
        }
    }

    /**
     * The payment body is sent unchanged to the make-payment endpoint at the given url once the
     * call executes.
     */
    override fun postMakePayment(
        url: String,
        blynkAnalyticsMakePayment: BlynkMakePaymentRequest
    ): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(dispatcher = Dispatchers.Default, context = Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                return blynkAnalyticsApi.blynkAnalyticsMakePaymentAsync(url, blynkAnalyticsMakePayment).await()
            }
        }
    }


    /**
     * The remove-from-cart call follows the same pattern, and a failure from await() propagates
     * out of execute() uncaught.
     */
    override fun postRemoveFromCart(
        url: String,
        blynkAnalyticsRemoveCartRequest: BlynkRemoveCartRequest
    ): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(dispatcher = Dispatchers.Default, context = Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                return blynkAnalyticsApi.blynkAnalyticsRemoveFromCartAsync(url, blynkAnalyticsRemoveCartRequest).await()
            }
        }
    }
}
