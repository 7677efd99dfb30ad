/*
 * Request body that names a custom delivery method by methodName.
 */
package request

data class CustomDeliveryRequest(
    val methodName: String
)
