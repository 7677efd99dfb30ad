/*
 * The reply of LeafletApi's register and update calls: a test id and price text.
 */
package com.qualaro.robin.kotlin.data.model.response

data class PriceTestingResponse(
    val testId: String?,
    val price: String?
)
