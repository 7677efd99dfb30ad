/*
 * Registers one device's push token for one app.
 */
package request

data class PushNotificationRequest(
    val appId: String,
    val deviceToken: String
)
