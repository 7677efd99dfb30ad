/*
 * A mutable holder filled field by field; SearchResultsActivity sets only name, id and image,
 * leaving quantity null and variants empty.
 */
package com.qualaro.model

/**
 * A product as the lists and the cart hold it.
 */
class CartItem {
    var name: String? = null
    var productID: String? = null
    var imageUrl: String? = null
    var quantity: Int? = null
    var variants: List<Variant> = emptyList()
}
