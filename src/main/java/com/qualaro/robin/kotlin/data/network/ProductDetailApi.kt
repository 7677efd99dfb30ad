/*
 * Product detail calls: the reward points for a rule type, and a product's questions, which can be
 * listed, asked and voted on.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.QuestionsResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemEarnPointsResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import request.AskQuestionRequestBody
import request.VoteAnswerRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProductDetailApi {
    /**
     * Shares its path with GrowaveRewardsApi and ProductReviewApi; email comes first and appId
     * last in this signature.
     */
    @GET("api/growave/redeem-earn")
    fun getRedeemEarnPoints(
        @Query("email") email: String,
        @Query("ruleType") ruleType: String,
        @Query("appId") appId: String
    ): Deferred<RedeemEarnPointsResponse>

    /**
     * Posting a question returns the raw body, whereas listing parses into QuestionsResponse.
     */
    @POST("api/questions")
    fun postQuestionAsync(@Body askQuestionRequestBody: AskQuestionRequestBody): Deferred<ResponseBody>

    @GET("api/questions")
    fun getQuestionsListAsync(
        @Query("productId") productId: String,
        @Query("appId") appId: String
    ): Deferred<QuestionsResponse>

    /**
     * answerId is an Int here but a String in ProductReviewApi.postVoteAsync; the vote details go
     * as the JSON body.
     */
    @POST("api/questions/vote")
    fun postVoteAsync(
        @Query("appId") appId: String,
        @Query("answerId") answerId: Int,
        @Body body: VoteAnswerRequestBody
    ): Deferred<QuestionsResponse>
}
