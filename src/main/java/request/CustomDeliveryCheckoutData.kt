package request

/**
 * The slot the customer picked: "delivery" or a pickup option, its date and, for pickup, the time.
 */
data class CustomDeliveryCheckoutData(
    val serviceOption: String,
    val date: String,
    val pickuptime: String
)
