/*
 * A generic status and message reply that Retrofit's Gson converter fills from the response body.
 */
package com.qualaro.robin.kotlin.data.model.response

data class ApiResponse(
    val status: Boolean,
    val message: String?
)
