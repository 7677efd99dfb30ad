/*
 * Store credit request that carries the amount as a Double.
 */
package requests

data class StoreCreditRequest(
    val amount: Double
)
