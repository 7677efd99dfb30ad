/*
 * Declares product paging, product subscription, collection URL and variant lookups, each returned
 * as a CoroutineCall, plus a factory that builds ProductListRepositoryImpl.
 */
package app.repository

import request.ProductListRequest
import common.CoroutineCall
import com.qualaro.robin.kotlin.data.model.response.SubscribeProductResponse
import com.qualaro.robin.kotlin.data.network.ProductListApi
import okhttp3.ResponseBody
import factory.RepositoryFactory

interface ProductListRepository {
    fun getProducts(
        appId: String,
        pageNo: Int,
        request: ProductListRequest
    ): CoroutineCall<ResponseBody?>

    fun subscribeProduct(
        keyword: String,
        email: String
    ): CoroutineCall<SubscribeProductResponse?>

    fun getCollectionUrl(collectionId: String): CoroutineCall<ResponseBody?>

    fun getVariantBottomProduct(productId: String): CoroutineCall<ResponseBody?>
    companion object{
        @JvmField
        val factory = ProductListRepositoryFactory
    }
    object ProductListRepositoryFactory : RepositoryFactory<ProductListRepository>(){

        /**
         * Unlike the other factories, this one takes no Context: args[0] must be the
         * ProductListApi. A wrong type or an empty argument list ends in a RuntimeException
         * carrying only the original message text.
         */
        override fun create(vararg args: Any): ProductListRepository {
            return try{
                if(args[0] !is ProductListApi) throw IllegalArgumentException("args[1] must be a ProductListRepository")
                ProductListRepositoryImpl(args[0] as ProductListApi)
            }catch (e: Exception){
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
