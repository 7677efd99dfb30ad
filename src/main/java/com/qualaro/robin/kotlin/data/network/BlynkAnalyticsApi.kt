/*
 * Each method posts one request-body type as JSON to a full URL that the caller supplies, and
 * returns the raw ResponseBody unparsed.
 */
package com.qualaro.robin.kotlin.data.network

import blynkrequest.BlynkAnalyticsCheckoutClickedRequest
import blynkrequest.BlynkAnalyticsRequest
import blynkrequest.BlynkMakePaymentRequest
import blynkrequest.BlynkRemoveCartRequest
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** Live-shopping analytics: each event is posted to the url the caller gives. */
interface BlynkAnalyticsApi {
    @POST
    fun blynkAnalyticsAsync(@Url url: String, @Body body: BlynkAnalyticsRequest): Deferred<ResponseBody>

    @POST
    fun blynkAnalyticsCheckoutAsync(@Url url: String, @Body body: BlynkAnalyticsCheckoutClickedRequest): Deferred<ResponseBody>

    @POST
    fun blynkAnalyticsMakePaymentAsync(@Url url: String, @Body body: BlynkMakePaymentRequest): Deferred<ResponseBody>

    @POST
    fun blynkAnalyticsRemoveFromCartAsync(@Url url: String, @Body body: BlynkRemoveCartRequest): Deferred<ResponseBody>
}
