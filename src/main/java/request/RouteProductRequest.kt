package request

/**
 * The cart's subtotal, for which the route (shipping protection) product is asked.
 */
data class RouteProductRequest(
    val subtotal: String,
    val currency: String
)
