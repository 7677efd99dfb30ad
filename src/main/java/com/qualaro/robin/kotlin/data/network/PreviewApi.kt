package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.ClientListResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Client lookup by free-text query, or by app id sent under the id key; both parse into
 * ClientListResponse.
 */
interface PreviewApi {
    @GET("api/clients")
    fun getClientListAsync(@Query("query") data: String): Deferred<ClientListResponse>

    @GET("api/clients/app")
    fun getAppByAppIdAsync(@Query("id") data: String): Deferred<ClientListResponse>
}
