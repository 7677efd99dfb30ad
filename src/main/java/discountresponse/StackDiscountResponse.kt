/*
 * message and discount are nullable, independently of whether valid is true.
 */
package discountresponse

data class StackDiscountResponse(
    val valid: Boolean,
    val message: String?,
    val discount: Double?
)
