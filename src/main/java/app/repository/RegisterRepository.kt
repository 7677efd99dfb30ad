/*
 * Declares the registration-related calls and a companion factory that checks for a Context at
 * args[0] and a RegisterApi at args[1] before building RegisterRepositoryImpl from the api.
 */
package app.repository

import request.RegisterRequestBody
import android.content.Context
import common.CoroutineCall
import response.MobileCountryCodeResponse
import com.qualaro.robin.kotlin.data.network.RegisterApi
import factory.RepositoryFactory
import okhttp3.ResponseBody

interface RegisterRepository {

    fun getStoreCredits(): CoroutineCall<ResponseBody>
    fun tagShopifyUser(): CoroutineCall<ResponseBody>
    fun registerQualaroUser(qualaroRegisterRequestBody: RegisterRequestBody): CoroutineCall<ResponseBody>
    fun getMobileCountryCode(): CoroutineCall<MobileCountryCodeResponse>

    companion object RegisterRepositoryFactory : RepositoryFactory<RegisterRepository>() {
        override fun create(vararg args: Any): RegisterRepository {
            // Any failure inside, such as a missing argument or a failed require, is rethrown as a
            // RuntimeException holding only the message. A null message becomes the text "null".
            try {
                require(args[0] is Context) { "args[0] must be a Context" }
                val context = args[0] as Context
                require(args[1] is RegisterApi) { "args[1] must be a RegisterRepository" }
                val registerApi = args[1] as RegisterApi
                return RegisterRepositoryImpl(registerApi)

            } catch (e: Exception) {
                throw  RuntimeException(e.message.toString())
            }
        }
    }
}
