/*
 * Implements the product-detail operations over ProductDetailApi: redeeming loyalty points,
 * posting and listing questions, and voting on answers. The app id comes from AppConstants.APP_ID
 * for redeemEarnPoints, getQuestionList and voteAnswer, while postQuestion sends only its request
 * body. getQuestionList hands back LiveData filled by postValue, whereas the other calls return
 * the parsed response itself.
 */
package app.repository

import request.AskQuestionRequestBody
import request.VoteAnswerRequestBody
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import common.CoroutineCall
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.QuestionsResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemEarnPointsResponse
import com.qualaro.robin.kotlin.data.network.ProductDetailApi
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

/**
 * Each method wraps one ProductDetailApi call in a CoroutineCall on Dispatchers.Default with
 * results on Main. The request is made inside execute, so nothing is sent until that
 * runs.
 */
internal class ProductDetailRepositoryImpl(
    private val context: Context,
    private val productDetailApi: ProductDetailApi
) :
    ProductDetailRepository {

    override fun redeemEarnPoints(
        email: String,
        ruleType: String
    ): CoroutineCall<RedeemEarnPointsResponse> {
        return object : CoroutineCall<RedeemEarnPointsResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): RedeemEarnPointsResponse {
                // Arguments are passed by position in the order email, ruleType, app id, so this
                // order must match the parameters of getRedeemEarnPoints.
                return productDetailApi.getRedeemEarnPoints(
                    email,
                    ruleType,
                    AppConstants.APP_ID
                )
                    .await()
            }
        }
    }

    override fun postQuestion(askQuestionRequestBody: AskQuestionRequestBody): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                // The named argument binds the body to the askQuestionRequestBody parameter
                // wherever that parameter sits in postQuestionAsync.
                return productDetailApi.postQuestionAsync(askQuestionRequestBody = askQuestionRequestBody)
                    .await()
            }
        }
    }

    override fun getQuestionList(productId: String): CoroutineCall<LiveData<QuestionsResponse>> {

        return object : CoroutineCall<LiveData<QuestionsResponse>>(Dispatchers.Default, Dispatchers.Main) {
            /**
             * Each call gets a new LiveData, so observers of one product's questions never receive
             * another product's list.
             */
            private val questionLiveData: MutableLiveData<QuestionsResponse> = MutableLiveData()
            override suspend fun execute(): LiveData<QuestionsResponse> {
                val questionResponse =
                    productDetailApi.getQuestionsListAsync(productId, AppConstants.APP_ID).await()
                // postValue hands the value to observers later on the main thread, so the returned
                // LiveData may still be empty when execute returns; observers get the response
                // once it is dispatched.
                questionLiveData.postValue(questionResponse)
                return questionLiveData
            }
        }
    }

    override fun voteAnswer(
        answerId: Int,
        voteAnswerRequestBody: VoteAnswerRequestBody
    ): CoroutineCall<QuestionsResponse> {
        return object : CoroutineCall<QuestionsResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): QuestionsResponse {
                // The app id comes first, then answerId and the vote body; the returned
                // QuestionsResponse goes straight to the caller rather than through LiveData.
                return productDetailApi.postVoteAsync(
                    AppConstants.APP_ID,
                    answerId,
                    voteAnswerRequestBody
                )
                    .await()
            }
        }
    }

}
