/*
 * Implements LeafletRepository by wrapping each LeafletApi request in an anonymous CoroutineCall
 * built with Dispatchers.Default and Dispatchers.Main. The request is issued only inside execute,
 * which awaits the value the API returns. The arguments captured when a method is called are sent
 * whenever the CoroutineCall runs execute.
 */
package app.repository

import android.content.Context
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.PriceTestingResponse
import com.qualaro.robin.kotlin.data.network.LeafletApi
import common.CoroutineCall
import kotlinx.coroutines.Dispatchers
import requests.LeafletRegisterRequestBody
import requests.LeafletUpdateRequestBody

class LeafletRepositoryImpl(
    private val context: Context, private val leafletApi: LeafletApi
) : LeafletRepository {
    override fun updatePriceTesting(
        header: String, url: String, leafletUpdateRequestBody: LeafletUpdateRequestBody
    ): CoroutineCall<PriceTestingResponse> {
        return object : CoroutineCall<PriceTestingResponse>(
            Dispatchers.Default, Dispatchers.Main
        ) {
            override suspend fun execute(): PriceTestingResponse {
                return leafletApi.updatePriceTesting(
                    header, url, leafletUpdateRequestBody
                ).await()
            }
        }
    }

    /**
     * Sends AppConstants.APP_ID ahead of the body, whereas updatePriceTesting passes the caller's
     * header and url through unchanged.
     */
    override fun registerPriceTesting(leafletRegisterRequestBody: LeafletRegisterRequestBody): CoroutineCall<PriceTestingResponse> {
        return object : CoroutineCall<PriceTestingResponse>(
            Dispatchers.Default, Dispatchers.Main
        ) {
            override suspend fun execute(): PriceTestingResponse {
                return leafletApi.registerPriceTesting(
                    AppConstants.APP_ID, leafletRegisterRequestBody
                ).await()
            }
        }
    }
}
