/*
 * Declares five login-related calls that all yield a raw ResponseBody, leaving parsing to the
 * caller. A companion factory builds LoginRepositoryImpl from a Context followed by a LoginApi.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.network.LoginApi
import common.CoroutineCall
import factory.RepositoryFactory
import okhttp3.ResponseBody
import request.LoginRequestBody
import requests.LoginWithSocial

interface LoginRepository {
    fun login(qualaroLoginRequestBody: LoginRequestBody): CoroutineCall<ResponseBody>
    fun loginWithSocial(loginWithSocial: LoginWithSocial): CoroutineCall<ResponseBody>
    fun getCountryList(): CoroutineCall<ResponseBody>
    /**
     * getStoreCredits and tagShopifyUser take no parameters because the implementation reads the
     * current user from UserSession when the request runs.
     */
    fun getStoreCredits(): CoroutineCall<ResponseBody>
    fun tagShopifyUser(): CoroutineCall<ResponseBody>

    companion object LoginRepositoryFactory :
        RepositoryFactory<LoginRepository>() {

        // As with the other factories, arguments beyond the second are ignored, and a failure is
        // rethrown as a RuntimeException with only the message.
        override fun create(vararg args: Any): LoginRepository {
            return try {
                require(args[0] is Context) { "args[0] must be a Context" }
                val context = args[0] as Context
                require(args[1] is LoginApi) { "args[1] must be a LoginRepository" }
                val loginApi = args[1] as LoginApi
                LoginRepositoryImpl(context, loginApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
