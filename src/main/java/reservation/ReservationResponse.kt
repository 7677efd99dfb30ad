/*
 * Result of a reservation call: a status flag and an optional message.
 */
package reservation

data class ReservationResponse(
    val status: Boolean,
    val message: String?
)
