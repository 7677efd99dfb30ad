/*
 * Declares a login call made with a LoginRequestBody, plus a singleton factory that assembles
 * SplashRepositoryImpl from three positional arguments. Callers must pass a Context, a SplashApi
 * and a Client.Dao in that order. The login result is a raw ResponseBody inside a CoroutineCall.
 */
package app.repository

import android.content.Context
import request.LoginRequestBody
import common.CoroutineCall
import com.qualaro.robin.kotlin.data.model.response.Client
import com.qualaro.robin.kotlin.data.network.SplashApi
import factory.RepositoryFactory
import okhttp3.ResponseBody

interface SplashRepository {
    fun login(loginRequestBody: LoginRequestBody): CoroutineCall<ResponseBody?>?

    companion object {
        @JvmField
        val factory = SplashRepositoryFactory.instance
        }

    class SplashRepositoryFactory private constructor() : RepositoryFactory<SplashRepository?>() {
        /**
         * This factory needs three slots, one more than the others here. Each slot is type-checked
         * in order, so the first bad slot decides the message. Any exception, including an index
         * error when fewer than three arguments are given, is rethrown as a RuntimeException with
         * the original message only.
         */
        override fun create(vararg args: Any): SplashRepository {
            try {
                if (args[0] !is Context) throw IllegalArgumentException(
                    "args[0] must be a Context"
                )
                val context = args[0] as Context
                if (args[1] !is SplashApi) throw IllegalArgumentException(
                    "args[1] must be a SplashRepository"
                )
                val splashApi: SplashApi = args[1] as SplashApi
                if (args[2] !is Client.Dao) throw IllegalArgumentException(
                    "args[2] must be a Client.Dao"
                )
                val clientDao : Client.Dao = args[2] as Client.Dao
                return SplashRepositoryImpl(context, splashApi, clientDao)
            } catch (ex: java.lang.Exception) {
                throw RuntimeException(ex.message.toString())
            }
        }

        companion object {
            @JvmStatic
            val instance = SplashRepositoryFactory()
        }
    }
}
