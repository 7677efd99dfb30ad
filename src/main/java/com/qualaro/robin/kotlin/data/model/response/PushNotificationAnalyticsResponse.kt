package com.qualaro.robin.kotlin.data.model.response

/**
 * How many push notifications opened the given page.
 */
data class PushNotificationAnalyticsResponse(
    val page: String?,
    val opens: Int
)
