package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.OtpLoginRepository
import app.request.LoginEmailRequest
import app.request.LoginPhoneRequest
import app.request.OtpVerifyRequest
import app.response.LoginResponse
import app.response.OtpVerifyResponse
import com.qualaro.robin.kotlin.networkUtils

/**
 * Each call checks connectivity first; offline, onErrorReturn gets a Throwable with the message
 * "NO INTERNET CONNECTION" right away and the repository is never called.
 */
class LoginViewModel(private val repository: OtpLoginRepository) : ViewModel() {
    fun loginWithEmail(
        loginWithEmailRequest: LoginEmailRequest,
        loginWithEmailResponse: (LoginResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {

        when (networkUtils.isInternetAvailable()) {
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

        when (networkUtils.isInternetAvailable()) {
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

        when (networkUtils.isInternetAvailable()) {
            true -> {
                // Only the OtpVerifyResponse reaches verifyOTPResponse; nothing is kept in this
                // view model.
                repository.verifyOtp(
                    otpVerifyRequest
                ).subscribe(
                    onErrorReturn,
                    verifyOTPResponse
                )
            }
            false -> {
                onErrorReturn(Throwable("NO INTERNET CONNECTION"))
            }
        }
    }
}
