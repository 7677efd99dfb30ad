/*
 * Declares product-detail operations (redeeming earn points, posting and listing product questions
 * and voting on answers), each returned as a CoroutineCall, together with a companion factory that
 * builds ProductDetailRepositoryImpl.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import request.AskQuestionRequestBody
import request.VoteAnswerRequestBody
import common.CoroutineCall
import com.qualaro.robin.kotlin.data.model.response.QuestionsResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemEarnPointsResponse
import com.qualaro.robin.kotlin.data.network.ProductDetailApi
import factory.RepositoryFactory
import okhttp3.ResponseBody

interface ProductDetailRepository {

    fun redeemEarnPoints(
        email: String,
        ruleType: String
    ): CoroutineCall<RedeemEarnPointsResponse>

    fun postQuestion(askQuestionRequestBody: AskQuestionRequestBody): CoroutineCall<ResponseBody>

    fun getQuestionList(productId: String): CoroutineCall<LiveData<QuestionsResponse>>

    fun voteAnswer(
        answerId: Int,
        voteAnswerRequestBody: VoteAnswerRequestBody
    ): CoroutineCall<QuestionsResponse>


    /**
     * Called through the companion, for example ProductDetailRepository.create(context,
     * productDetailApi), which returns a non-null repository or throws.
     */
    companion object ProductDetailRepositoryFactory : RepositoryFactory<ProductDetailRepository>() {
        override fun create(vararg args: Any): ProductDetailRepository {
            return try {
                // args[0] must be a Context and args[1] a ProductDetailApi, in that order.
                val context: Context =
                    if (args[0] is Context) args[0] as Context else throw IllegalArgumentException(
                        "args[0] must be a Context"
                    )
                val productDetailApi: ProductDetailApi =
                    if (args[1] is ProductDetailApi) args[1] as ProductDetailApi else throw IllegalArgumentException(
                        "args[1] must be a ClientRepository"
                    )
                ProductDetailRepositoryImpl(context, productDetailApi)
            } catch (e: Exception) {
                // Any failure, whether a wrong argument type or too few arguments, is rethrown as
                // a RuntimeException that holds only the message text, so the original exception
                // type and stack are dropped.
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
