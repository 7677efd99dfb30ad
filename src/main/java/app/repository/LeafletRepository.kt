/*
 * Declares the two price-testing calls, each handing back a CoroutineCall that yields a
 * PriceTestingResponse. Its companion factory builds a LeafletRepositoryImpl from untyped
 * arguments: a Context first, then a LeafletApi, with any extra arguments ignored.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.model.response.PriceTestingResponse
import com.qualaro.robin.kotlin.data.network.LeafletApi
import common.CoroutineCall
import factory.RepositoryFactory
import requests.LeafletRegisterRequestBody
import requests.LeafletUpdateRequestBody

interface LeafletRepository {
    fun updatePriceTesting(
        header: String, url: String, leafletUpdateRequestBody: LeafletUpdateRequestBody
    ): CoroutineCall<PriceTestingResponse>

    fun registerPriceTesting(leafletRegisterRequestBody: LeafletRegisterRequestBody): CoroutineCall<PriceTestingResponse>

    companion object LeafletRepositoryFactory : RepositoryFactory<LeafletRepository>() {

        // Any failure, including a wrong type or fewer than two arguments, is rethrown as a
        // RuntimeException holding only the message text; a null message becomes the string
        // "null".
        override fun create(vararg args: Any): LeafletRepository {
            return try {
                require(args[0] is Context) { "args[0] must be a Context" }
                val context = args[0] as Context
                require(args[1] is LeafletApi) { "args[1] must be a LeafletRepository" }
                val leafletApi = args[1] as LeafletApi
                LeafletRepositoryImpl(context, leafletApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
