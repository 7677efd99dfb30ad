/*
 * Declares Retrofit calls that read, remove, check out and claim product reservations, each
 * returning a Deferred typed response.
 */
package com.qualaro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import reservation.ReservationCheckoutResponse
import reservation.ReservationDataResponse
import reservation.ReservationResponse
import reservationrequests.ReservationClaimRequest
import reservationrequests.ReservationProductCheckoutRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** Product reservations: every call goes to the url the caller gives. */
interface ReservationApi {
    @GET
    fun getReservationDataAsync(
        @Url url: String,
        @Query("appId") appId: String,
        @Query("email") email: String
    ): Deferred<ReservationDataResponse>

    /**
     * Sends a POST with no body, so whatever identifies the reservation must already be in the
     * url.
     */
    @POST
    fun getReservationRemoveAsync(@Url url: String): Deferred<ReservationResponse>

    @POST
    fun getReservationCheckoutAsync(
        @Url url: String,
        @Body body: ReservationProductCheckoutRequest
    ): Deferred<ReservationCheckoutResponse>

    @POST
    fun reservationClaimAsync(
        @Url url: String,
        @Body body: ReservationClaimRequest
    ): Deferred<ReservationResponse>
}
