/*
 * Product listing, subscription, collection URL and variant lookups for an app, mostly returning
 * raw JSON. The four listing calls differ only in path, which decides how value is read, while
 * page, sort, filter and cursor choose the slice and its order. A null sort, filter, cursor or
 * market is omitted from the URL.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.SubscribeProductResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import request.SubscribeProductRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Product pages: the four lookups share their query parameters; "value" is the collection id, handle, search text or vendor. */
interface ProductListApi {
    /**
     * page is always sent because it is an Int, and cursor goes along with it whenever it isn't
     * null. The parameter named marketEnabled is sent under the market key.
     */
    @GET("api/products/collection")
    fun getProductsAsync(
        @Query("appId") appId: String,
        @Query("lang") language: String,
        @Query("value") collectionId: String,
        @Query("page") pageNo: Int,
        @Query("sort") sort: String?,
        @Query("filter") filter: String?,
        @Query("cursor") cursor: String?,
        @Query("market") marketEnabled: String?
    ): Deferred<ResponseBody>

    /**
     * Same parameters as getProductsAsync, with the handle filling value.
     */
    @GET("api/products/handle")
    fun getProductByHandleAsync(
        @Query("appId") appId: String,
        @Query("lang") language: String,
        @Query("value") handle: String,
        @Query("page") pageNo: Int,
        @Query("sort") sort: String?,
        @Query("filter") filter: String?,
        @Query("cursor") cursor: String?,
        @Query("market") marketEnabled: String?
    ): Deferred<ResponseBody>

    /**
     * Same parameters as getProductsAsync, with the search text filling value, which Retrofit
     * URL-encodes.
     */
    @GET("api/products/search")
    fun getProductsBySearchStringAsync(
        @Query("appId") appId: String,
        @Query("lang") language: String,
        @Query("value") searchString: String,
        @Query("page") pageNo: Int,
        @Query("sort") sort: String?,
        @Query("filter") filter: String?,
        @Query("cursor") cursor: String?,
        @Query("market") marketEnabled: String?
    ): Deferred<ResponseBody>

    /**
     * Same parameters as getProductsAsync, with the vendor filling value.
     */
    @GET("api/products/vendor")
    fun getProductsByVendorAsync(
        @Query("appId") appId: String,
        @Query("lang") language: String,
        @Query("value") vendor: String,
        @Query("page") pageNo: Int,
        @Query("sort") sort: String?,
        @Query("filter") filter: String?,
        @Query("cursor") cursor: String?,
        @Query("market") marketEnabled: String?
    ): Deferred<ResponseBody>

    /**
     * The body comes first, then appId and action as query values; action is free text sent
     * unchanged.
     */
    @POST("api/products/subscribe")
    fun subscribeProductAsync(
        @Body body: SubscribeProductRequest,
        @Query("appId") appId: String,
        @Query("action") action: String
    ): Deferred<SubscribeProductResponse>

    /**
     * Looks up a URL for a collection id and returns the raw body for the caller to parse.
     */
    @GET("api/collections/url")
    fun getCollectionUrlAsync(
        @Query("appId") appId: String,
        @Query("collectionId") collectionId: String,
        @Query("market") market: String?
    ): Deferred<ResponseBody>

    /**
     * shopifyMarket goes out under the same market key as the other calls, and null omits it.
     */
    @GET("api/products/variant")
    fun getShopifyProductForVariantBottomAsync(
        @Query("appId") appId: String,
        @Query("productId") productId: String,
        @Query("market") shopifyMarket: String?
    ): Deferred<ResponseBody>
}
