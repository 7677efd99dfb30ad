/*
 * Posts four kinds of analytics requests to a URL the caller gives, with one method per request
 * type. Every method follows the same flow: check connectivity, then post through the repository
 * and hand the error and success callbacks to subscribe. When offline, each method instead reports
 * a no-connection Throwable straight away. Each method also catches and prints exceptions thrown
 * synchronously inside its body.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.BlynkAnalyticsRepository
import blynkrequest.BlynkAnalyticsRequest
import blynkrequest.BlynkAnalyticsCheckoutClickedRequest
import blynkrequest.BlynkMakePaymentRequest
import blynkrequest.BlynkRemoveCartRequest
import com.qualaro.robin.kotlin.isInternetAvailable
import okhttp3.ResponseBody

class BlynkAnalyticsViewModel(private val repository: BlynkAnalyticsRepository) : ViewModel() {

    fun sendAnalytics(
        url: String,
        blynkAnalyticsRequest: BlynkAnalyticsRequest,
        onSuccessResponce: (ResponseBody) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        // Any exception thrown while checking connectivity, building the post or subscribing is
        // only printed. Neither callback runs for it, so the caller gets no signal.
        try {
            if (isInternetAvailable())
                // subscribe takes the error callback first and the success callback second, the
                // same order the other view models in this package use.
                repository.postBlynkAnalytics(
                    url = url,
                    blynkAnalyticsRequest = blynkAnalyticsRequest,
                ).subscribe(onErrorReturn, onSuccessResponce)
            else onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun sendCheckoutClicked(
        url: String,
        blynkAnalyticsCheckoutClicked: BlynkAnalyticsCheckoutClickedRequest,
        onSuccessResponce: (ResponseBody) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        try {
            if (isInternetAvailable())
                // The flow is the same as sendAnalytics; only the repository method and the
                // request type change.
                repository.postCheckoutClicked(
                    url = url,
                    blynkAnalyticsCheckoutClicked = blynkAnalyticsCheckoutClicked,
                ).subscribe(onErrorReturn, onSuccessResponce)
            else onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendMakePayment(
        url: String,
        blynkAnalyticsMakePayment: BlynkMakePaymentRequest,
        onSuccessResponce: (ResponseBody) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        try {
            if (isInternetAvailable())
                // When offline, nothing is posted and onErrorReturn receives a Throwable with the
                // message "NO INTERNET CONNECTION".
                repository.postMakePayment(
                    url = url,
                    blynkAnalyticsMakePayment = blynkAnalyticsMakePayment,
                ).subscribe(onErrorReturn, onSuccessResponce)
            else onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendRemoveCart(
        url: String,
        blynkAnalyticsRemoveCartRequest: BlynkRemoveCartRequest,
        onSuccessResponce: (ResponseBody) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        try {
            if (isInternetAvailable())
                // The try block also covers the offline branch, so an exception thrown by
                // onErrorReturn itself is caught and printed.
                repository.postRemoveFromCart(
                    url = url,
                    blynkAnalyticsRemoveCartRequest = blynkAnalyticsRemoveCartRequest,
                ).subscribe(onErrorReturn, onSuccessResponce)
            else onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
