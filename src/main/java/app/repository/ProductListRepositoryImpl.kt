/*
 * Sends product requests through ProductListApi, each wrapped in a CoroutineCall built with
 * Dispatchers.IO and Dispatchers.Main. getProducts delegates to the nested ProductPageFetcher,
 * which picks one of four endpoints from the request's apiType. The other methods each make one
 * request using AppConstants.APP_ID. Market data from PagingConfig.values.shopifyMarkets is sent
 * only while AppConfig.shopifyMarketsEnabled is true, and null is sent otherwise. That flag, like
 * the selected language, is read when execute runs, not when the call is created.
 */
package app.repository

import request.ProductListRequest
import request.SubscribeProductRequest
import common.CoroutineCall
import common.PagingConfig
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.SubscribeProductResponse
import com.qualaro.robin.kotlin.data.network.ProductListApi
import utils.LanguageUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import okhttp3.ResponseBody
import enums.ProductApiType

class ProductListRepositoryImpl constructor(private val productListApi : ProductListApi): ProductListRepository {
    /**
     * Builds a new fetcher for each request, so each page is an independent call object holding
     * its own request, appId and pageNo.
     */
    override fun getProducts(
        appId: String,
        pageNo: Int,
        request: ProductListRequest
    ): CoroutineCall<ResponseBody?> {
        // appId goes out as the first argument of every product endpoint. Work runs on
        // Dispatchers.IO, unlike the Default dispatcher used by the other repositories.
        return ProductPageFetcher(request, this, appId, pageNo, context = Dispatchers.IO, callContext = Dispatchers.Main)
    }

    // Loads one page of products through the endpoint that matches the request's API type
    class ProductPageFetcher(private val productListRequest : ProductListRequest, private val productListRepositoryImpl : ProductListRepositoryImpl, private val appId: String, private val pageNo: Int, context: CoroutineDispatcher, callContext: MainCoroutineDispatcher): CoroutineCall<ResponseBody?>(context,callContext){
        override suspend fun execute(): ResponseBody? {
            // Every branch passes the same arguments in the same order: appId, selected language,
            // requstString, pageNo, sort, filter, cursor and the market value. Only the endpoint
            // differs; for example, apiType BY_VENDOR calls getProductsByVendorAsync with exactly
            // those arguments.
            val response = when (productListRequest.apiType) {
                ProductApiType.BY_COLLECTION_ID -> {
                    // The fetcher is nested, not inner, so it reaches the API through the
                    // repository instance it was given; being nested still lets it read that
                    // private productListApi property.
                    productListRepositoryImpl.productListApi.getProductsAsync(
                        appId,
                        LanguageUtils.selectedLanguage(),
                        productListRequest.requstString,
                        pageNo,
                        productListRequest.sort,
                        productListRequest.filter,
                        productListRequest.cursor,marketEnabled = if(AppConfig.shopifyMarketsEnabled){PagingConfig.values.shopifyMarkets}else{null})
                        .await()
                }
                ProductApiType.BY_HANDLE -> {
                    productListRepositoryImpl.productListApi.getProductByHandleAsync(
                        appId,
                        LanguageUtils.selectedLanguage(),
                        productListRequest.requstString,
                        pageNo,
                        productListRequest.sort,
                        productListRequest.filter,
                        productListRequest.cursor,
                        marketEnabled = if(AppConfig.shopifyMarketsEnabled){PagingConfig.values.shopifyMarkets}else{null})
                        .await()
                }
                ProductApiType.BY_SEARCH_STRING -> {
                    productListRepositoryImpl.productListApi.getProductsBySearchStringAsync(
                        appId,
                        LanguageUtils.selectedLanguage(),
                        productListRequest.requstString,
                        pageNo,
                        productListRequest.sort,
                        productListRequest.filter,
                        productListRequest.cursor,marketEnabled = if(AppConfig.shopifyMarketsEnabled){PagingConfig.values.shopifyMarkets}else{null})
                        .await()
                }
                ProductApiType.BY_VENDOR -> {
                    productListRepositoryImpl.productListApi.getProductsByVendorAsync(
                        appId,
                        LanguageUtils.selectedLanguage(),
                        productListRequest.requstString,
                        pageNo,
                        productListRequest.sort,
                        productListRequest.filter,
                        productListRequest.cursor,marketEnabled = if(AppConfig.shopifyMarketsEnabled){PagingConfig.values.shopifyMarkets}else{null})
                        .await()
                }
                else -> {
                    // Any other apiType value falls back to the same getProductsAsync endpoint as
                    // BY_COLLECTION_ID, so the when always yields a request.
                    productListRepositoryImpl.productListApi.getProductsAsync(
                        appId,
                        LanguageUtils.selectedLanguage(),
                        productListRequest.requstString,
                        pageNo,
                        productListRequest.sort,
                        productListRequest.filter,
                        productListRequest.cursor,marketEnabled = if (AppConfig.shopifyMarketsEnabled) {
                            PagingConfig.values.shopifyMarkets
                        } else {
                            null
                        }
                    )
                        .await()
                }
            }
            // The body is returned unparsed, and decoding is left to the caller.
            return response
        }

    }

    override fun subscribeProduct(
        keyword: String,
        email: String
    ): CoroutineCall<SubscribeProductResponse?> {
        return object : CoroutineCall<SubscribeProductResponse?>(
            Dispatchers.IO,
            Dispatchers.Main
        ) {
            override suspend fun execute(): SubscribeProductResponse?{
                // The keyword and email are packed into a SubscribeProductRequest body, while the
                // app id and the literal "subscribe" travel as separate arguments.
                val request = SubscribeProductRequest(keyword,email)
                return productListApi.subscribeProductAsync(request, AppConstants.APP_ID,"subscribe").await()
            }
        }
    }

    override fun getCollectionUrl(collectionId: String): CoroutineCall<ResponseBody?> {
        return object : CoroutineCall<ResponseBody?>(
            Dispatchers.IO,
            Dispatchers.Main
        ) {
            override suspend fun execute(): ResponseBody?{
                // Unlike getProducts, this method and the next one use AppConstants.APP_ID rather
                // than an app id supplied by the caller.
                return productListApi.getCollectionUrlAsync(AppConstants.APP_ID,
                    collectionId,if(AppConfig.shopifyMarketsEnabled){PagingConfig.values.shopifyMarkets}else{null}).await()
            }
        }
    }

    override fun getVariantBottomProduct(productId: String): CoroutineCall<ResponseBody?> {
        return object : CoroutineCall<ResponseBody?>(
            Dispatchers.IO,
            Dispatchers.Main
        ) {
            override suspend fun execute(): ResponseBody?{
                // The market value is passed under the parameter name shopifyMarket here, while
                // the product listing endpoints name it marketEnabled.
                return productListApi.getShopifyProductForVariantBottomAsync(AppConstants.APP_ID,
                    productId, shopifyMarket = if(AppConfig.shopifyMarketsEnabled){PagingConfig.values.shopifyMarkets}else{null}).await()
            }
        }
    }
}
