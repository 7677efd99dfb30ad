/*
 * Wraps one ProductReviewResponse.Review from getReviewDetailAsync; it is null when the body omits
 * it.
 */
package com.qualaro.robin.kotlin.data.model.response

data class ReviewDetailResponse(
    val review: ProductReviewResponse.Review?
)
