/*
 * Checks out several reservations, by id, for one e-mail.
 */
package reservationrequests

data class ReservationProductCheckoutRequest(
    val email: String,
    val reservationIds: List<String>
)
