package request

/**
 * One-click checkout of a Shopify checkout.
 */
data class ShopFlowOccRequestBody(
    val shopifyCheckoutId: String
)
