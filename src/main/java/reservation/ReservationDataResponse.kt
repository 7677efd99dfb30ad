/*
 * An e-mail with its reservations; each reservation has an id, a product id and a nullable
 * quantity.
 */
package reservation

data class ReservationDataResponse(
    val email: String?,
    val reservations: List<Reservation>?
) {
    data class Reservation(
        val id: String?,
        val productId: String?,
        val quantity: Int?
    )
}
