/*
 * Declares the one splash login POST, which sends a LoginRequestBody and returns the raw response
 * body as a Deferred.
 */
package com.qualaro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import request.LoginRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface SplashApi {
    @POST("api/login/splash")
    fun splashLoginAsync(@Body body: LoginRequestBody): Deferred<ResponseBody>
}
