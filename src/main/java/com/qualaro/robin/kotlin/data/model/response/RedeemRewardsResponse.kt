/*
 * A result from GrowaveRewardsApi: rule, type, points and any code, for both redemption and
 * redeem-earn calls.
 */
package com.qualaro.robin.kotlin.data.model.response

data class RedeemRewardsResponse(
    val ruleId: Int?,
    val ruleType: String?,
    val points: Int,
    val code: String?
)
