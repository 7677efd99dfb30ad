/*
 * Claims one reservation, by its id, for an e-mail.
 */
package reservationrequests

data class ReservationClaimRequest(
    val reservationId: String,
    val email: String
)
