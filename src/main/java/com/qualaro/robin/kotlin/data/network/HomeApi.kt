/*
 * Every store call sends limit and offset and returns raw JSON for the caller to parse. The calls
 * vary on three points: release calls send a version while dev calls send a developerMode flag, v2
 * calls add launchType, and some fetch the whole store while others fetch a page or a campaign.
 * Translations and currencies take no paging values.
 */
package com.qualaro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/** The store's home page: its widgets, whole or a page at a time, plus translations and currencies. */
interface HomeApi {
    /**
     * limit and offset are sent unchanged as integer query values; the store returned depends on
     * version and lang.
     */
    @GET("api/store")
    fun getStoreDetailsAsync(
        @Query("appId") appId: String,
        @Query("version") version: String,
        @Query("lang") language: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Deferred<ResponseBody>

    /**
     * Sends dev instead of version, so the store returned doesn't depend on an app version.
     */
    @GET("api/store/dev")
    fun getDevStoreDetailsAsync(
        @Query("appId") appId: String,
        @Query("lang") language: String,
        @Query("dev") developerMode: Boolean,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Deferred<ResponseBody>

    /**
     * pageNo selects the page, and limit and offset are still sent alongside it.
     */
    @GET("api/store/page")
    fun getStoreDetailsPagination(
        @Query("appId") appId: String,
        @Query("version") version: String,
        @Query("lang") language: String,
        @Query("page") pageNo: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Deferred<ResponseBody>

    /**
     * The parameter order differs from getStoreDetailsPagination: pageNo comes before
     * developerMode, so positional callers must follow this order.
     */
    @GET("api/store/dev/page")
    fun getDevStoreDetailsPagination(
        @Query("appId") appId: String,
        @Query("lang") language: String,
        @Query("page") pageNo: Int,
        @Query("dev") developerMode: Boolean,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Deferred<ResponseBody>

    /**
     * Same as the v1 release call plus launchType, which is sent as query text.
     */
    @GET("api/v2/store")
    fun getV2StoreDetailsAsync(
        @Query("appId") appId: String,
        @Query("version") version: String,
        @Query("launchType") launchType: String,
        @Query("lang") language: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Deferred<ResponseBody>

    /**
     * The v2 dev call has no launchType, unlike its release counterpart.
     */
    @GET("api/v2/store/dev")
    fun getV2DevStoreDetailsAsync(
        @Query("appId") appId: String,
        @Query("lang") language: String,
        @Query("dev") developerMode: Boolean,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Deferred<ResponseBody>

    /**
     * Same as getV2StoreDetailsAsync plus campaignId, which goes out as another query value.
     */
    @GET("api/v2/store/campaign")
    fun getV2StoreDetailsWithCampaignId(
        @Query("appId") appId: String,
        @Query("version") version: String,
        @Query("launchType") launchType: String,
        @Query("campaignId") campaignId: String,
        @Query("lang") language: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Deferred<ResponseBody>

    /**
     * The splash calls combine launchType with a page number; they send a release version and have
     * no dev flag.
     */
    @GET("api/splash/store")
    fun getSplashStoreDetailsPagination(
        @Query("appId") appId: String,
        @Query("version") version: String,
        @Query("lang") language: String,
        @Query("launchType") launchType: String,
        @Query("page") pageNo: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Deferred<ResponseBody>

    /**
     * Adds campaignId to the splash page call; the other parameters match
     * getSplashStoreDetailsPagination.
     */
    @GET("api/splash/store/campaign")
    fun getSplashStoreDetailsPageWithCampaingId(
        @Query("appId") appId: String,
        @Query("version") version: String,
        @Query("lang") language: String,
        @Query("launchType") launchType: String,
        @Query("campaignId") campaignId: String,
        @Query("page") pageNo: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Deferred<ResponseBody>

    /**
     * Takes only appId, with no language or paging values.
     */
    @GET("api/translation")
    fun getTranslationAsync(@Query("appId") appId: String): Deferred<ResponseBody>

    /**
     * Takes no parameters, so the request carries no appId at all.
     */
    @GET("api/currencies")
    fun getMultiCurrency(): Deferred<ResponseBody>
}
