/*
 * Questions with their answers and vote counts, returned by ProductDetailApi's list and vote
 * calls.
 */
package com.qualaro.robin.kotlin.data.model.response

data class QuestionsResponse(
    val questions: List<Question>?
) {
    data class Question(
        val id: Int,
        val question: String?,
        val answer: String?,
        val votes: Int
    )
}
