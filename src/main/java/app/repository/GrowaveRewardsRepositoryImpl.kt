/*
 * Implements the rewards repository by wrapping one GrowaveRewardsApi request per method in a
 * CoroutineCall built with Dispatchers.Default and Dispatchers.Main. Every request adds
 * AppConstants.APP_ID to the caller's arguments. Nothing is cached or shared between calls, so
 * each execute sends a fresh request and returns the API result as it is, which may be null.
 */
package app.repository

import common.CoroutineCall
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.EarnRewardsResponse
import com.qualaro.robin.kotlin.data.model.response.GrowaveRewardsResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemRewardsResponse
import com.qualaro.robin.kotlin.data.network.GrowaveRewardsApi
import kotlinx.coroutines.Dispatchers

class GrowaveRewardsRepositoryImpl (private val growaveRewardsApi: GrowaveRewardsApi) : GrowaveRewardsRepository {
    override fun getGrowaveRewards(email: String): CoroutineCall<GrowaveRewardsResponse?> {
        return object : CoroutineCall<GrowaveRewardsResponse?>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            override suspend fun execute(): GrowaveRewardsResponse?{
                return growaveRewardsApi.getGrowaveRewardsAsync(AppConstants.APP_ID,email).await()
            }
        }
    }

    override fun earnGrowaveRewards(email: String): CoroutineCall<EarnRewardsResponse?> {
        return object : CoroutineCall<EarnRewardsResponse?>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            override suspend fun execute(): EarnRewardsResponse?{
                return growaveRewardsApi.EarnGrowaveRewardsAsync(AppConstants.APP_ID,email).await()
            }
        }
    }

    override fun loadRedeemRewards(
        ruleId: Int,
        email: String
    ): CoroutineCall<RedeemRewardsResponse?> {
        return object : CoroutineCall<RedeemRewardsResponse?>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            override suspend fun execute(): RedeemRewardsResponse?{
                // Arguments go in the order app id, rule id, email, matching the positional order
                // the API method takes.
                return growaveRewardsApi.loadRedeemRewards(AppConstants.APP_ID,ruleId,email).await()
            }
        }
    }
    override fun updateBirthday(
        email: String,
        birthdate: String
    ): CoroutineCall<GrowaveRewardsResponse?> {
        return object : CoroutineCall<GrowaveRewardsResponse?>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            override suspend fun execute(): GrowaveRewardsResponse?{
                // birthdate is forwarded as the caller's string, with no parsing or format check
                // here.
                return growaveRewardsApi.updateBirthday(AppConstants.APP_ID,email,birthdate).await()
            }
        }
    }
    override fun getRedeemEarnPoints(
        email: String,
        ruleType: String
    ): CoroutineCall<RedeemRewardsResponse?> {
        return object : CoroutineCall<RedeemRewardsResponse?>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            override suspend fun execute(): RedeemRewardsResponse?{
                // Here the app id comes last, after email and ruleType, while the other methods
                // put it first. Swapping these positional String arguments would still compile but
                // would send the wrong values.
                return growaveRewardsApi.getRedeemEarnPoints(email,ruleType,AppConstants.APP_ID).await()
            }
        }
    }


}
