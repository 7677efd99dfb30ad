/*
 * Rewards calls keyed by appId and the customer's email: the balance, earn rules, redeeming a
 * rule, updating the birthdate and the points for a rule type.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.EarnRewardsResponse
import com.qualaro.robin.kotlin.data.model.response.GrowaveRewardsResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemRewardsResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GrowaveRewardsApi {
    @GET("api/growave/rewards")
    fun getGrowaveRewardsAsync(
        @Query("appId") appId: String,
        @Query("email") email: String
    ): Deferred<GrowaveRewardsResponse>

    @GET("api/growave/earn")
    fun EarnGrowaveRewardsAsync(
        @Query("appId") appId: String,
        @Query("email") email: String
    ): Deferred<EarnRewardsResponse>

    /**
     * A POST with no body: ruleId and email travel as query parameters, so they appear in the
     * request URL.
     */
    @POST("api/growave/redeem")
    fun loadRedeemRewards(
        @Query("appId") appId: String,
        @Query("ruleId") ruleId: Int,
        @Query("email") email: String
    ): Deferred<RedeemRewardsResponse>

    /**
     * birthdate is sent as text, and the reply has the same shape as the balance lookup.
     */
    @POST("api/growave/birthday")
    fun updateBirthday(
        @Query("appId") appId: String,
        @Query("email") email: String,
        @Query("birthdate") birthdate: String
    ): Deferred<GrowaveRewardsResponse>

    /**
     * Uses the same path as ProductDetailApi.getRedeemEarnPoints but parses the reply into
     * RedeemRewardsResponse instead of RedeemEarnPointsResponse.
     */
    @GET("api/growave/redeem-earn")
    fun getRedeemEarnPoints(
        @Query("email") email: String,
        @Query("ruleType") ruleType: String,
        @Query("appId") appId: String
    ): Deferred<RedeemRewardsResponse>
}
