/*
 * The reply of GrowaveRewardsApi's lookup and birthday update: email, points and birthdate text.
 */
package com.qualaro.robin.kotlin.data.model.response

data class GrowaveRewardsResponse(
    val email: String?,
    val points: Int,
    val birthdate: String?
)
