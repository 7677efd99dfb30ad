/*
 * Reservation checkout result: a nullable checkout id and checkout address.
 */
package reservation

data class ReservationCheckoutResponse(
    val checkoutId: String?,
    val checkoutUrl: String?
)
