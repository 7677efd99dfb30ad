/*
 * Wraps the one-click-order API call in a CoroutineCall. The call captures the request body, and
 * the request is only sent when execute() runs.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.model.response.ApiResponse
import com.qualaro.robin.kotlin.data.network.CartAndPdpApiCall
import common.CoroutineCall
import kotlinx.coroutines.Dispatchers
import request.ShopFlowOccRequestBody

/**
 * context is a plain constructor parameter, not a property, so no method here can reach it.
 */
internal class CartAndPdpRepositoryImpl internal constructor(
    context: Context,
    private val cartAndPdpApiCall: CartAndPdpApiCall
) : CartAndPdpRepository {

    override fun postShopFlowOcc(shopFloOCCRequestBody: ShopFlowOccRequestBody): CoroutineCall<ApiResponse> {
        return object :
            CoroutineCall<ApiResponse>(Dispatchers.Default,Dispatchers.Main) {
            override suspend fun execute(): ApiResponse {
                // The request body is passed on unchanged, and execute() returns only after await()
                // yields the ApiResponse.
                return cartAndPdpApiCall.postShopFlowOCCAsync(shopFloOCCRequestBody).await()
            }
        }
    }
}
