/*
 * Wraps email login, phone login and OTP verification in the same connectivity gate. Each call
 * checks the network first, then subscribes to the matching repository call, passing the error
 * callback first and the result callback second. With no connection, the error callback receives a
 * Throwable and the repository is never called. Results reach the caller only through callbacks,
 * and the view model holds nothing but the repository.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.OtpLoginRepository
import loginrequest.LoginEmailRequest
import loginrequest.LoginPhoneRequest
import loginrequest.OtpVerifyRequest
import loginresponse.LoginResponse
import loginresponse.OtpVerifyResponse
import com.qualaro.robin.kotlin.isInternetAvailable

class LoginViewModel(private val repository: OtpLoginRepository) : ViewModel() {
    fun loginWithEmail(
        loginWithEmailRequest: LoginEmailRequest,
        loginWithEmailResponse: (LoginResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {

        // The check runs on every call rather than being cached, so a connection lost since the
        // previous call is caught here.
        when (isInternetAvailable()) {
            true -> {
                repository.loginWithEmail(
                    loginWithEmailRequest
                ).subscribe(
                    onErrorReturn,
                    loginWithEmailResponse
                )
            }
            false -> {
                onErrorReturn(Throwable("NO INTERNET CONNECTION"))
            }
        }
    }

    fun loginWithPhone(
        loginWithPhoneRequest: LoginPhoneRequest,
        loginWithPhone: (LoginResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {

        when (isInternetAvailable()) {
            true -> {
                repository.loginWithPhone(
                    loginWithPhoneRequest
                ).subscribe(
                    onErrorReturn,
                    loginWithPhone
                )
            }
            false -> {
                onErrorReturn(Throwable("NO INTERNET CONNECTION"))
            }
        }
    }

    fun verifyOtp(
        otpVerifyRequest: OtpVerifyRequest,
        verifyOTPResponse: (OtpVerifyResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {

        when (isInternetAvailable()) {
            true -> {
                repository.verifyOtp(
                    otpVerifyRequest
                ).subscribe(
                    onErrorReturn,
                    verifyOTPResponse
                )
            }
            false -> {
                // Offline errors and repository failures both arrive through the same callback, so
                // this message text is what sets the offline case apart.
                onErrorReturn(Throwable("NO INTERNET CONNECTION"))
            }
        }
    }
}
