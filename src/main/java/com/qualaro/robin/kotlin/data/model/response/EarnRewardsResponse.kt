/*
 * The Gson model for earn rules; rules is null when the body omits it.
 */
package com.qualaro.robin.kotlin.data.model.response

/**
 * The ways a customer can earn points.
 */
data class EarnRewardsResponse(
    val rules: List<Rule>?
) {
    data class Rule(
        val id: Int,
        val title: String?,
        val points: Int
    )
}
