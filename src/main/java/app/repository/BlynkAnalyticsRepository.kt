/*
 * Declares four POST operations for Blynk analytics events, each taking a target url and a request
 * body and returning a CoroutineCall that yields the raw ResponseBody. The companion factory
 * builds the implementation from untyped varargs, which must arrive in the order Context first,
 * then BlynkAnalyticsApi.
 */
package app.repository

import android.content.Context
import blynkrequest.BlynkAnalyticsCheckoutClickedRequest
import blynkrequest.BlynkAnalyticsRequest
import blynkrequest.BlynkMakePaymentRequest
import blynkrequest.BlynkRemoveCartRequest
import com.qualaro.robin.kotlin.data.network.BlynkAnalyticsApi
import common.CoroutineCall
import factory.RepositoryFactory
import okhttp3.ResponseBody

interface BlynkAnalyticsRepository {
    fun postBlynkAnalytics(
        url : String,
        blynkAnalyticsRequest: BlynkAnalyticsRequest
    ) : CoroutineCall<ResponseBody>

    fun postCheckoutClicked(
        url : String,
        blynkAnalyticsCheckoutClicked: BlynkAnalyticsCheckoutClickedRequest
    ) : CoroutineCall<ResponseBody>

    fun postMakePayment(
        url : String,
        blynkAnalyticsMakePayment: BlynkMakePaymentRequest
    ) : CoroutineCall<ResponseBody>

    fun postRemoveFromCart(
        url : String,
        blynkAnalyticsRemoveCartRequest: BlynkRemoveCartRequest
    ) : CoroutineCall<ResponseBody>

    companion object BlynkAnalyticsRepositoryFactory :
        RepositoryFactory<BlynkAnalyticsRepository>() {
        override fun create(vararg args: Any): BlynkAnalyticsRepository {
            // A missing argument (too few args) or a failed require both land in the catch. They
            // are rethrown as a RuntimeException carrying only the message text, and the original
            // exception is not attached as its cause.
            return try {
                require(args[0] is Context) { "args[0] must be a Context" }
                val context = args[0] as Context
                require(args[1] is BlynkAnalyticsApi) { "args[1] must be a BlynkAnalyticsRepository" }
                val blynkAnalyticsApi = args[1] as BlynkAnalyticsApi

                BlynkAnalyticsRepositoryImpl(context, blynkAnalyticsApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }

}
