/*
 * Starts a password reset for an email address through the shared AccountService instance, but
 * only after a connectivity check. Failures are logged to the analytics logger and also passed to
 * the caller as plain strings.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.logging.AnalyticsLogger
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront
import com.qualaro.robin.kotlin.isInternetAvailable
import app.service.AccountService
import tracking.AnalyticsSource
import analytics.AnalyticsEvent
import app.logging.LogLevel
import org.json.JSONObject

class PasswordResetViewModel : ViewModel() {

    fun resetPassword(
        email: String,
        onResetPasswordCallSuccess: (GraphResponse<Storefront.Mutation>) -> Unit,
        onResetPasswordCallFailure: (String) -> Unit
    ) {
        if (isInternetAvailable()) {
            AccountService.instance.resetPassword(email, {

                onResetPasswordCallSuccess(it)

            }, { error ->
                run {
                    // The failure text is logged under the key "error" at ERROR level with the
                    // Shopify SDK source, and only then does the caller's failure callback run.
                    var jsonObject = JSONObject()
                    jsonObject.put("error", error)
                    AnalyticsLogger.log(
                        message = AnalyticsEvent.RESET_PASSWORD.value,
                        logLabel = AnalyticsEvent.RESET_PASSWORD.value,
                        extras = jsonObject,
                        level = LogLevel.ERROR,
                        source = AnalyticsSource.SHOPIFY_SDK
                    )
                    onResetPasswordCallFailure(error)
                }
            })
        } else {
            // When offline, the caller gets Throwable.toString(), which gives
            // "java.lang.Throwable: NO INTERNET CONNECTION". Nothing is logged in this case.
            onResetPasswordCallFailure(Throwable("NO INTERNET CONNECTION").toString())
        }
    }
}
