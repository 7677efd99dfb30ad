package com.qualaro.robin.kotlin.data.model.response

/**
 * The app's analytics settings.
 */
data class AppAnalyticsResponse(
    val appId: String?,
    val analyticsEnabled: Boolean
)
