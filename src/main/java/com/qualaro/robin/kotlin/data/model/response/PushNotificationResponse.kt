/*
 * The status and message that ClientApi returns when registering for push notifications.
 */
package com.qualaro.robin.kotlin.data.model.response

data class PushNotificationResponse(
    val status: Boolean,
    val message: String?
)
