package request

import enums.ProductApiType

/**
 * Which products to list: apiType says what requstString holds (collection id, handle, search
 * text or vendor).
 */
data class ProductListRequest(
    val apiType: ProductApiType,
    val requstString: String,
    val sort: String? = null,
    val filter: String? = null,
    val cursor: String? = null
)
