/*
 * Request body that names one product variant by its product and variant ids.
 */
package requests

data class LeafletRegisterRequestBody(
    val productId: String,
    val variantId: String
)
