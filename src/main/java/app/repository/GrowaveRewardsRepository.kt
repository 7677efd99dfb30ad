/*
 * Declares the rewards operations keyed by customer email, each returned as a CoroutineCall with a
 * nullable result. It also exposes a singleton factory that builds GrowaveRewardsRepositoryImpl
 * from loosely typed arguments.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.model.response.EarnRewardsResponse
import com.qualaro.robin.kotlin.data.model.response.GrowaveRewardsResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemRewardsResponse
import com.qualaro.robin.kotlin.data.network.GrowaveRewardsApi
import common.CoroutineCall
import factory.RepositoryFactory

interface GrowaveRewardsRepository {
    fun getGrowaveRewards(email: String): CoroutineCall<GrowaveRewardsResponse?>

    fun earnGrowaveRewards(email: String): CoroutineCall<EarnRewardsResponse?>

    fun loadRedeemRewards(ruleId: Int, email: String): CoroutineCall<RedeemRewardsResponse?>

    fun updateBirthday(email: String, birthdate: String): CoroutineCall<GrowaveRewardsResponse?>

    fun getRedeemEarnPoints(email: String, ruleType: String): CoroutineCall<RedeemRewardsResponse?>
    
    companion object{
        @JvmField
        val factory = GrowaveRewardsRepositoryFactory
    }
    object GrowaveRewardsRepositoryFactory : RepositoryFactory<GrowaveRewardsRepository>(){

        /**
         * Expects args[0] to be a Context and args[1] a GrowaveRewardsApi, and only the API is
         * handed to the implementation. Any failure is rethrown as a RuntimeException that carries
         * only the original message text, or the text "null" if there was none. That covers a
         * wrong type and also too few arguments, which raises ArrayIndexOutOfBoundsException.
         */
        override fun create(vararg args: Any): GrowaveRewardsRepository {
            return try{
                if(args[0] !is Context) throw IllegalArgumentException("args[0] must be a Context")
                val context = args[0] as Context
                if(args[1] !is GrowaveRewardsApi) throw IllegalArgumentException("args[1] must be a LoginRepository")
                GrowaveRewardsRepositoryImpl(args[1] as GrowaveRewardsApi)
            }catch (e: Exception){
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
