/*
 * Wraps one wishlist request in a CoroutineCall. getWishlist builds a call on Dispatchers.Default
 * and Dispatchers.Main, and its execute sends the given body through GrowaveWishListApi and awaits
 * the raw ResponseBody.
 */
package app.repository

import request.GrowaveRequestBody
import android.content.Context
import common.CoroutineCall
import com.qualaro.robin.kotlin.data.network.GrowaveWishListApi
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

class GrowaveWishListRepositoryImpl(
    private val context : Context,
    private val growaveWishlistApi: GrowaveWishListApi
) : GrowaveWishlistRepository {

    override fun getWishlist(
        growaveRequest: GrowaveRequestBody
    ): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                // The request body is captured when getWishlist is called and sent unchanged
                // whenever execute runs.
                return growaveWishlistApi.growavewishlistaddproduct(growaveRequest).await()
            }
        }
    }
}
