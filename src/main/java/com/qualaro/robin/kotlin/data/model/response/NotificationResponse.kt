/*
 * Gson fills these from the body; any field, including the list, stays null when absent, and
 * sentAt stays raw text.
 */
package com.qualaro.robin.kotlin.data.model.response

/**
 * The notifications sent since the app was first opened.
 */
data class NotificationResponse(
    val notifications: List<Notification>?
) {
    data class Notification(
        val title: String?,
        val message: String?,
        val sentAt: String?
    )
}
