/*
 * Three JSON posts under api/otp: the email and phone calls return LoginResponse, and verification
 * returns OtpVerifyResponse. None of them adds an appId query parameter, unlike most interfaces
 * here.
 */
package com.qualaro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import loginrequest.LoginEmailRequest
import loginrequest.LoginPhoneRequest
import loginrequest.OtpVerifyRequest
import loginresponse.LoginResponse
import loginresponse.OtpVerifyResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface OTPLoginApi {
    @POST("api/otp/verify")
    fun verifyOTPAsync(@Body body: OtpVerifyRequest): Deferred<OtpVerifyResponse>

    @POST("api/otp/email")
    fun loginWithEmailAsync(@Body body: LoginEmailRequest): Deferred<LoginResponse>

    @POST("api/otp/phone")
    fun loginWithPhoneNumberAsync(@Body body: LoginPhoneRequest): Deferred<LoginResponse>
}
