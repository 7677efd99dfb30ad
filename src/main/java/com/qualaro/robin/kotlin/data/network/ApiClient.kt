/*
 * Builds one Retrofit per instance with Gson conversion and a Deferred call adapter, so every API
 * interface here can return Deferred<T>; create<T>() then yields an implementation.
 */
package com.qualaro.robin.kotlin.data.network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.qualaro.model.AppConstants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds Retrofit for the backend at AppConstants.BASE_URL (read when the client is built) and
 * hands out the API interfaces.
 */
class ApiClient(baseUrl: String = AppConstants.BASE_URL) {
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()

    /**
     * reified lets callers write create<HomeApi>() with no Class argument; a public inline
     * function can reach only public members, which is why retrofit is public.
     */
    inline fun <reified T> create(): T = retrofit.create(T::class.java)
}
