/*
 * Declares review listing, answer voting, review submission, single-review lookup and a
 * redeem/earn points query, each returned as a CoroutineCall with a non-null result type. It also
 * provides a singleton factory that builds ProductReviewRepositoryImpl from a Context and a
 * ProductReviewApi.
 */
package app.repository

import android.content.Context
import request.SendReviewRequestBody
import request.VoteAnswerRequestBody
import common.CoroutineCall
import com.qualaro.robin.kotlin.data.model.response.ProductReviewResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemEarnPointsResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewDetailResponse
import com.qualaro.robin.kotlin.data.network.ProductReviewApi
import factory.RepositoryFactory

interface ProductReviewRepository {
    fun getReviews(productId: String, page: Int, cursor: String): CoroutineCall<ProductReviewResponse>

    fun voteAnswer(answerId: String, voteAnswerRequestBody: VoteAnswerRequestBody): CoroutineCall<ProductReviewResponse>

    fun submitReview(sendReviewToServer: SendReviewRequestBody): CoroutineCall<ProductReviewResponse>

    fun getReview(productId: String, reviewId: String): CoroutineCall<ReviewDetailResponse>

    companion object{
        @JvmField
        val factory = ProductReviewRepositoryFactory
    }
    /**
     * Same parameters as getRedeemEarnPoints in GrowaveRewardsRepository; every implementation
     * of this interface must also provide it.
     */
    fun getRedeemEarnPoints(email: String, ruleType: String): CoroutineCall<RedeemEarnPointsResponse>
    object ProductReviewRepositoryFactory : RepositoryFactory<ProductReviewRepository>(){

        // Requires args[0] to be a Context and args[1] a ProductReviewApi, and passes both to the
        // implementation. Wrong types or a short argument list are rethrown as a RuntimeException
        // built from the message text alone, so the original exception type and stack trace are
        // not attached as its cause.
        override fun create(vararg args: Any): ProductReviewRepository {
            return try{
                if(args[0] !is Context) throw IllegalArgumentException("args[0] must be a Context")
                val context = args[0] as Context
                if(args[1] !is ProductReviewApi) throw IllegalArgumentException("args[1] must be a LoginRepository")
                ProductReviewRepositoryImpl(context,args[1] as ProductReviewApi)
            }catch (e: Exception){
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
