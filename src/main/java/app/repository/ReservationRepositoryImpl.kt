/*
 * Implements ReservationRepository as a pass-through: each method returns an anonymous
 * CoroutineCall built with Dispatchers.Default and Dispatchers.Main whose execute awaits one
 * ReservationApi request with the caller's arguments unchanged. No constants or session data are
 * added, so the target and any ids must already be in the url or the request objects.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.network.ReservationApi
import common.CoroutineCall
import kotlinx.coroutines.Dispatchers
import reservation.ReservationCheckoutResponse
import reservation.ReservationDataResponse
import reservation.ReservationResponse
import reservationrequests.ReservationClaimRequest
import reservationrequests.ReservationProductCheckoutRequest

class ReservationRepositoryImpl(
    private val context: Context, private val reservationApi: ReservationApi
) : ReservationRepository {

    override fun getReservationData(
        url: String, appId: String, email: String
    ): CoroutineCall<ReservationDataResponse> {
        return object : CoroutineCall<ReservationDataResponse>(
            Dispatchers.Default, Dispatchers.Main
        ) {
            override suspend fun execute(): ReservationDataResponse {
                // Forwards url, appId and email in that order.
                return getApi().getReservationDataAsync(url, appId, email).await()
            }
        }
    }

    override fun removeReservation(url: String): CoroutineCall<ReservationResponse> {
        return object : CoroutineCall<ReservationResponse>(
            Dispatchers.Default, Dispatchers.Main
        ) {
            override suspend fun execute(): ReservationResponse {
                // Maps onto getReservationRemoveAsync and sends only the url.
                return getApi().getReservationRemoveAsync(url).await()
            }
        }
    }

    override fun checkoutReservation(
        url: String, reservationProductCheckoutRequest: ReservationProductCheckoutRequest
    ): CoroutineCall<ReservationCheckoutResponse> {
        return object : CoroutineCall<ReservationCheckoutResponse>(
            Dispatchers.Default, Dispatchers.Main
        ) {
            override suspend fun execute(): ReservationCheckoutResponse {
                // The checkout request object is captured when checkoutReservation is called and
                // is read when execute runs.
                return getApi().getReservationCheckoutAsync(
                    url, reservationProductCheckoutRequest
                ).await()
            }
        }
    }

    override fun claimReservation(
        url: String, reservationClaimRequest: ReservationClaimRequest
    ): CoroutineCall<ReservationResponse> {
        return object : CoroutineCall<ReservationResponse>(
            Dispatchers.Default, Dispatchers.Main
        ) {
            override suspend fun execute(): ReservationResponse {
                // Returns the same ReservationResponse type as removeReservation.
                return getApi().reservationClaimAsync(url, reservationClaimRequest).await()
            }
        }
    }

    /**
     * Single access point to the injected ReservationApi; every execute body calls it.
     */
    private fun getApi(): ReservationApi = reservationApi
}
