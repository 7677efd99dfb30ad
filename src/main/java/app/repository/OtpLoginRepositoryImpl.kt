/*
 * Implements the OTP login operations by wrapping each OTPLoginApi Deferred in a CoroutineCall
 * built with Dispatchers.Default and Dispatchers.Main. Email and phone login both yield a
 * LoginResponse, and verification yields an OtpVerifyResponse. Each call captures its request
 * object and sends it only when execute() runs.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.network.OTPLoginApi
import common.CoroutineCall
import kotlinx.coroutines.Dispatchers
import loginrequest.LoginEmailRequest
import loginrequest.LoginPhoneRequest
import loginrequest.OtpVerifyRequest
import loginresponse.LoginResponse
import loginresponse.OtpVerifyResponse

internal class OtpLoginRepositoryImpl internal constructor(
    private val context: Context,
    private val otpLoginApi: OTPLoginApi
) : OtpLoginRepository {

    /**
     * The request object is captured by the returned call and sent as it is when execute() runs.
     */
    override fun verifyOtp(otpVerifyRequest: OtpVerifyRequest): CoroutineCall<OtpVerifyResponse> {
        return object :
            CoroutineCall<OtpVerifyResponse>( Dispatchers.Default,Dispatchers.Main) {
            override suspend fun execute(): OtpVerifyResponse {
                return otpLoginApi.verifyOTPAsync(otpVerifyRequest).await()
            }
        }
    }

    /**
     * The email request is sent as is to loginWithEmailAsync, and execute() suspends until the
     * LoginResponse arrives.
     */
    override fun loginWithEmail(loginWithEmailRequest: LoginEmailRequest): CoroutineCall<LoginResponse> {
        return object :
            CoroutineCall<LoginResponse>( Dispatchers.Default,Dispatchers.Main) {
            override suspend fun execute(): LoginResponse {
                return otpLoginApi.loginWithEmailAsync(loginWithEmailRequest).await()
            }
        }
    }

    /**
     * This uses the same response type as email login, but goes to the API's phone-number
     * endpoint.
     */
    override fun loginWithPhone(loginWithPhoneRequest: LoginPhoneRequest): CoroutineCall<LoginResponse> {
        return object :
            CoroutineCall<LoginResponse>( Dispatchers.Default,Dispatchers.Main) {
            override suspend fun execute(): LoginResponse {
                return otpLoginApi.loginWithPhoneNumberAsync(loginWithPhoneRequest).await()
            }
        }
    }
}
