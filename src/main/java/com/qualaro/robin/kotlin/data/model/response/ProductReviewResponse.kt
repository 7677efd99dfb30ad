/*
 * The Gson reply for ProductReviewApi's list, post and vote calls; ReviewDetailResponse reuses
 * Review for a single review.
 */
package com.qualaro.robin.kotlin.data.model.response

/**
 * One page of a product's reviews; cursor asks for the page after it.
 */
data class ProductReviewResponse(
    val reviews: List<Review>?,
    val cursor: String?
) {
    data class Review(
        val id: String?,
        val rating: Int,
        val review: String?,
        val votes: Int
    )
}
