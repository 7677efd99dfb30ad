/*
 * The points for a rule type, returned by the redeem-earn lookups of ProductDetailApi and
 * ProductReviewApi.
 */
package com.qualaro.robin.kotlin.data.model.response

data class RedeemEarnPointsResponse(
    val ruleType: String?,
    val points: Int
)
