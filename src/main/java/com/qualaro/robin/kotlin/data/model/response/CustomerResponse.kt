package com.qualaro.robin.kotlin.data.model.response

/**
 * A customer's reward points and store credit.
 */
data class CustomerResponse(
    val customerId: String?,
    val points: Int,
    val storeCredit: Double
)
