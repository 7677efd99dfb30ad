/*
 * Declares four reservation calls, each aimed at a caller-supplied url, and a companion factory
 * that builds ReservationRepositoryImpl from a Context followed by a ReservationApi. Results come
 * back as typed reservation responses wrapped in CoroutineCall.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.network.ReservationApi
import common.CoroutineCall
import factory.RepositoryFactory
import reservation.ReservationCheckoutResponse
import reservation.ReservationDataResponse
import reservation.ReservationResponse
import reservationrequests.ReservationClaimRequest
import reservationrequests.ReservationProductCheckoutRequest

interface ReservationRepository {
    /**
     * Unlike the other repositories here, the app id is a parameter, so the caller decides which
     * value is sent alongside the email.
     */
    fun getReservationData(
        url: String, appId: String, email: String
    ): CoroutineCall<ReservationDataResponse>

    fun removeReservation(url: String): CoroutineCall<ReservationResponse>

    fun checkoutReservation(
        url: String, reservationProductCheckoutRequest: ReservationProductCheckoutRequest
    ): CoroutineCall<ReservationCheckoutResponse>

    fun claimReservation(
        url: String, reservationClaimRequest: ReservationClaimRequest
    ): CoroutineCall<ReservationResponse>

    companion object ReservationRepositoryFactory :
        RepositoryFactory<ReservationRepository>() {

        // Rethrows any type mismatch or missing argument as a RuntimeException that keeps only the
        // message.
        override fun create(vararg args: Any): ReservationRepository {
            return try {
                require(args[0] is Context) { "args[0] must be a Context" }
                val context = args[0] as Context
                require(args[1] is ReservationApi) { "args[1] must be a ReservationRepository" }
                val reservationApi = args[1] as ReservationApi
                ReservationRepositoryImpl(context, reservationApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
