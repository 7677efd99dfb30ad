/*
 * Requests notifications for a first-open time and app id when the device is online, and passes
 * the response to the success callback. Repository failures are sent to the analytics logger and
 * then forwarded to the error callback. The offline case goes straight to the error callback
 * without logging.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import analytics.AnalyticsEvent
import analytics.EventCategory
import app.logging.AnalyticsLogger
import app.repository.NotificationRepository
import com.qualaro.robin.kotlin.data.model.response.NotificationResponse
import com.qualaro.robin.kotlin.isInternetAvailable

class NotificationViewModel(private val repository: NotificationRepository) : ViewModel() {


    companion object

    fun registerFirstOpen(
        firstOpenTime: String,
        appId: String,
        onNotificationSuccess: (NotificationResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {

        when (isInternetAvailable()) {
            true -> {
                repository.getNotifications(
                    firstOpenTime,
                    appId
                ).subscribe(
                    {
                        // Logging runs before the forward, so the failure is recorded even if the
                        // caller's error block throws.
                        AnalyticsLogger.sendAnalyticLog(
                            AnalyticsEvent.NOTIFICATION.value,
                            EventCategory.NOTIFICATIONS.value,
                            it
                        )
                        errorBlock(it)
                    },
                    onNotificationSuccess
                )
            }
            false -> {
                errorBlock(Throwable("NO INTERNET CONNECTION"))
            }
        }
    }
}
