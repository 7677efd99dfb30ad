package com.qualaro.robin.kotlin.data.model.response

/**
 * The client apps found by a search or an app id.
 */
data class ClientListResponse(
    val apps: List<Client>
)
