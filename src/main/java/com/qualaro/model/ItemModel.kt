package com.qualaro.model

/**
 * One order of the customer's order list.
 */
data class ItemModel(
    val id: String,
    val name: String,
    val createdAt: String,
    val total: String,
    val currency: String
)
