/*
 * Declares one POST that sends a ZipcodeValidatorRequest for checking and returns the unparsed
 * response body as a Deferred.
 */
package com.qualaro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import request.ZipcodeValidatorRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface ZipcodeValidatorApi {
    @POST("api/zipcode/validate")
    fun validateZipcode(@Body body: ZipcodeValidatorRequest): Deferred<ResponseBody>
}
