/*
 * An immutable coupon code and cart total; data-class equality compares both fields.
 */
package discountrequest

data class StackDiscountRequest(
    val couponCode: String,
    val cartTotal: Double
)
