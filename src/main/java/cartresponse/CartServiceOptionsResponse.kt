/*
 * Holds the answer to a service-option lookup: each Slot pairs one date with its times, and any
 * field may come back null.
 */
package cartresponse

/**
 * The dates and times open for the asked service option.
 */
data class CartServiceOptionsResponse(
    val serviceOption: String?,
    val slots: List<Slot>?
) {
    data class Slot(
        val date: String?,
        val times: List<String>?
    )
}
