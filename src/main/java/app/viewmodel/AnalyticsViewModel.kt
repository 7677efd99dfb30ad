/*
 * Wraps the analytics repository for the UI. Each load method first checks connectivity, then
 * either passes the repository result to caller-supplied error and success callbacks or reports a
 * no-connection error at once. Nothing is cached between calls.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AppAnalyticsRepository
import com.qualaro.robin.kotlin.isInternetAvailable
import com.qualaro.robin.kotlin.data.model.response.AppAnalyticsResponse
import com.qualaro.robin.kotlin.data.model.response.PushNotificationAnalyticsResponse

class AnalyticsViewModel(
    private val repository: AppAnalyticsRepository
) : ViewModel() {

    companion object {
    }

    fun loadAppAnalytics(
        appId: String,
        onAppAnalyticsSuccess: (response: AppAnalyticsResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        // When offline, the repository is never called and errorBlock runs at once on the calling
        // thread, with a Throwable whose message is "NO INTERNET CONNECTION".
        if (isInternetAvailable())
            // subscribe takes the error callback first and the success callback second, and
            // loadPushNotificationAnalytics below keeps the same order.
            repository.getAppSettings(
                appId = appId
            )
                .subscribe(errorBlock, onAppAnalyticsSuccess)
        else
            errorBlock(Throwable("NO INTERNET CONNECTION"))
    }

    fun loadPushNotificationAnalytics(
        appId: String,
        page: String,
        onAppPushNotificationAnalyticsSuccess: (response: PushNotificationAnalyticsResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        if (isInternetAvailable())
            repository.getPageData(
                appId = appId,
                page = page
            )
                .subscribe(errorBlock, onAppPushNotificationAnalyticsSuccess)
        else
            errorBlock(Throwable("NO INTERNET CONNECTION"))
    }
}
