/*
 * Declares OTP login operations: start a login by email or by phone, then verify the OTP. Each
 * returns a CoroutineCall. The companion factory expects Context and then OTPLoginApi and rethrows
 * any failure as a RuntimeException.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.network.OTPLoginApi
import common.CoroutineCall
import factory.RepositoryFactory
import loginrequest.LoginEmailRequest
import loginrequest.LoginPhoneRequest
import loginrequest.OtpVerifyRequest
import loginresponse.LoginResponse
import loginresponse.OtpVerifyResponse

interface OtpLoginRepository {
    fun verifyOtp(otpVerifyRequest: OtpVerifyRequest): CoroutineCall<OtpVerifyResponse>

    fun loginWithEmail(loginWithEmailRequest: LoginEmailRequest): CoroutineCall<LoginResponse>

    fun loginWithPhone(loginWithPhoneRequest: LoginPhoneRequest): CoroutineCall<LoginResponse>

    companion object OtpLoginRepositoryFactory : RepositoryFactory<OtpLoginRepository>() {

        // For example, create(context) with one argument fails at args[1] with an index error. It
        // reaches the caller as a RuntimeException carrying only that message.
        override fun create(vararg args: Any): OtpLoginRepository {

            return try {
                require(args[0] is Context) { "args[0] must be a Context" }
                val context = args[0] as Context
                require(args[1] is OTPLoginApi) { "args[1] must be a OTPLoginRepository" }
                val otpLoginApi = args[1] as OTPLoginApi
                OtpLoginRepositoryImpl(context, otpLoginApi)
            } catch (e: Exception) {
                throw (RuntimeException(e.message.toString()))
            }
        }
    }
}
