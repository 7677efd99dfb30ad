/*
 * Review calls under api/reviews: list, detail, post and vote, plus the shared redeem-earn points
 * lookup. The two getReviewAsync overloads hit the same GET; the first sends no cursor at all.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.ProductReviewResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemEarnPointsResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewDetailResponse
import kotlinx.coroutines.Deferred
import request.SendReviewRequestBody
import request.VoteAnswerRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProductReviewApi {
    @GET("api/reviews")
    fun getReviewAsync(
        @Query("appId") appId: String,
        @Query("productId") productId: String,
        @Query("page") page: Int
    ): Deferred<ProductReviewResponse>

    /**
     * A Kotlin overload: choose this one to pass the cursor that a previous ProductReviewResponse
     * carried, so the next page follows it.
     */
    @GET("api/reviews")
    fun getReviewAsync(
        @Query("appId") appId: String,
        @Query("productId") productId: String,
        @Query("page") page: Int,
        @Query("cursor") cursor: String
    ): Deferred<ProductReviewResponse>

    /**
     * full is sent as true or false, and reviewId selects the review within productId.
     */
    @GET("api/reviews/detail")
    fun getReviewDetailAsync(
        @Query("appId") appId: String,
        @Query("productId") productId: String,
        @Query("reviewId") reviewId: String,
        @Query("full") full: Boolean
    ): Deferred<ReviewDetailResponse>

    /**
     * A POST on the same path as the list GET; the reply parses as a review page.
     */
    @POST("api/reviews")
    fun productReviewAsync(@Body body: SendReviewRequestBody): Deferred<ProductReviewResponse>

    /**
     * answerId is a String here, and the parameter appID still goes out under the appId key.
     */
    @POST("api/reviews/vote")
    fun postVoteAsync(
        @Query("appId") appID: String,
        @Query("answerId") answerId: String,
        @Body body: VoteAnswerRequestBody
    ): Deferred<ProductReviewResponse>

    /**
     * Shares its path and signature order with ProductDetailApi.getRedeemEarnPoints and parses
     * into the same type.
     */
    @GET("api/growave/redeem-earn")
    fun getRedeemEarnPoints(
        @Query("email") email: String,
        @Query("ruleType") ruleType: String,
        @Query("appId") appId: String
    ): Deferred<RedeemEarnPointsResponse>
}
