/*
 * Declares the wishlist fetch and a singleton factory that builds GrowaveWishListRepositoryImpl
 * from a Context and a GrowaveWishListApi passed as loosely typed arguments.
 */
package app.repository

import android.content.Context
import request.GrowaveRequestBody
import common.CoroutineCall
import com.qualaro.robin.kotlin.data.network.GrowaveWishListApi
import factory.RepositoryFactory
import okhttp3.ResponseBody

interface GrowaveWishlistRepository {
    /**
     * Returns the raw ResponseBody, left unparsed.
     */
    fun getWishlist(growaveRequest: GrowaveRequestBody): CoroutineCall<ResponseBody>
    companion object{
        @JvmField
        val factory = GrowaveWishlistRepositoryFactory
    }

    object GrowaveWishlistRepositoryFactory : RepositoryFactory<GrowaveWishlistRepository>(){
        /**
         * Checks that args[0] is a Context and args[1] a GrowaveWishListApi, then passes both on.
         * A wrong type or a missing argument surfaces as a RuntimeException with only the original
         * message text.
         */
        override fun create(vararg args: Any): GrowaveWishlistRepository {
            return try{
                if(args[0] !is Context) throw IllegalArgumentException("args[0] must be a Context")
                val context = args[0] as Context
                if(args[1] !is GrowaveWishListApi) throw IllegalArgumentException("args[1] must be a GrowaveWishlistRepository")
                GrowaveWishListRepositoryImpl(context,args[1] as GrowaveWishListApi)
            }catch (e: Exception){
                throw RuntimeException(e.message.toString())
            }
        }
    }

}
