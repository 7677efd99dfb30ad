// Stand-in for the Shopify Buy SDK: a storefront answer, its data and the messages of its errors.
package com.shopify.buy3

class GraphResponse<T>(private val data: T?, private val errors: List<String>) {
    fun data(): T? = data

    /**
     * In the SDK, errors() gives error objects that carry a message, not plain strings.
     */
    fun errors(): List<String> = errors
}
