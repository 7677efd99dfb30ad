/*
 * Implements ProductReviewRepository by wrapping each ProductReviewApi call in a CoroutineCall on
 * Dispatchers.Default and Dispatchers.Main, adding AppConstants.APP_ID where the endpoint takes
 * it. Review pages go through the nested ProductReviewPageRequest, which reaches the API through
 * the repository it is given. The other calls are anonymous CoroutineCall objects that capture
 * their arguments and await the typed response in execute.
 */
package app.repository

import request.SendReviewRequestBody
import request.VoteAnswerRequestBody
import android.content.Context
import common.CoroutineCall
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.ProductReviewResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemEarnPointsResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewDetailResponse
import com.qualaro.robin.kotlin.data.network.ProductReviewApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class ProductReviewRepositoryImpl(
    private val context: Context,
    private val productReviewApi: ProductReviewApi
) : ProductReviewRepository {

    /**
     * Holds everything one page fetch needs, so getReviews can return it directly. As a nested
     * class, it can read the outer repository's private productReviewApi through the repository
     * reference.
     */
    private class ProductReviewPageRequest(
        private val cursor : String,
        private val repository: ProductReviewRepositoryImpl,
        private val productId: String,
        private val page : Int,
        dispatcher: CoroutineDispatcher,
        mainDispatcher: MainCoroutineDispatcher
    ) : CoroutineCall<ProductReviewResponse>(dispatcher, mainDispatcher) {
        override suspend fun execute(): ProductReviewResponse {
            // The cursor is only sent when one is given
            return if(cursor.isNotEmpty())
                repository.productReviewApi.getReviewAsync(AppConstants.APP_ID, productId, page, cursor).await()
            else
                repository.productReviewApi.getReviewAsync(AppConstants.APP_ID, productId, page).await()
        }
    }

    override fun getReviews(productId: String, page: Int, cursor: String): CoroutineCall<ProductReviewResponse> {
        // The cursor goes first to match ProductReviewPageRequest's constructor order, not the
        // order of this method's parameters.
        return ProductReviewPageRequest(cursor, this, productId,  page,
            Dispatchers.Default, Dispatchers.Main)
    }

    override fun getReview(productId: String, reviewId: String): CoroutineCall<ReviewDetailResponse> {
        return object : CoroutineCall<ReviewDetailResponse>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            override suspend fun execute(): ReviewDetailResponse {
                // Sends the fixed flag true as the fourth argument on each detail request.
                return productReviewApi.getReviewDetailAsync(
                    AppConstants.APP_ID,
                    productId,
                    reviewId,
                    true
                ).await()
            }
        }
    }

    override fun submitReview(sendReviewToServer: SendReviewRequestBody): CoroutineCall<ProductReviewResponse>{
        return object : CoroutineCall<ProductReviewResponse>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            override suspend fun execute(): ProductReviewResponse {
                // The request body is posted as given; no app id is added here, unlike the other
                // review calls.
                return productReviewApi.productReviewAsync(
                    sendReviewToServer
                ).await()
            }
        }
    }

    override fun voteAnswer(answerId: String , voteAnswerRequestBody: VoteAnswerRequestBody) : CoroutineCall<ProductReviewResponse>{
        return object : CoroutineCall<ProductReviewResponse>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            override suspend fun execute(): ProductReviewResponse {
                return productReviewApi.postVoteAsync(
                    appID = AppConstants.APP_ID,
                    answerId = answerId,
                    voteAnswerRequestBody
                ).await()
            }
        }
    }

    override fun getRedeemEarnPoints(email: String, ruleType: String): CoroutineCall<RedeemEarnPointsResponse> {
        return object : CoroutineCall<RedeemEarnPointsResponse>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            override suspend fun execute(): RedeemEarnPointsResponse {
                // Email and rule type go first and the app id last, the reverse of the other
                // calls, so they map by position onto getRedeemEarnPoints.
                return productReviewApi.getRedeemEarnPoints(
                    email, ruleType, AppConstants.APP_ID
                ).await()
            }
        }
    }
}
