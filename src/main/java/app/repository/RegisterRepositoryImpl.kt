/*
 * Implements RegisterRepository by wrapping each RegisterApi call in a CoroutineCall on
 * Dispatchers.Default and Dispatchers.Main. The store-credit and tagging calls read the current
 * user from UserSession inside execute, so they use whoever is signed in when the call runs, not
 * when it was created.
 */
package app.repository

import common.CoroutineCall
import com.qualaro.model.AppConstants
import com.qualaro.model.UserSession
import response.MobileCountryCodeResponse
import com.qualaro.robin.kotlin.data.network.RegisterApi
import request.RegisterRequestBody
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import utils.CustomerIdUtils

class RegisterRepositoryImpl(private val registerApi: RegisterApi) : RegisterRepository {
    override fun registerQualaroUser(qualaroRegisterRequestBody: RegisterRequestBody): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                return registerApi.qualaroRegisterAsync(qualaroRegisterRequestBody).await()
            }
        }
    }

    override fun getStoreCredits(): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                // The user id is decoded before sending. If decode returns null, the !! throws
                // NullPointerException from execute instead of making a request.
                val decodedCustomerId = CustomerIdUtils.decode(UserSession.getCurrentUser().id)
                return registerApi.getStoreCreditsApiAsync(AppConstants.APP_ID, decodedCustomerId!!).await()
            }
        }
    }

    override fun tagShopifyUser(): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                // Unlike getStoreCredits, this sends the raw id, together with the email and
                // QUALARO_VERSION. A null current user, id or email throws NullPointerException
                // before any request is made.
                return registerApi.tagShopifyUserAsync(AppConstants.APP_ID, UserSession.getCurrentUser()?.id!!, UserSession.getCurrentUser()?.email!!, AppConstants.QUALARO_VERSION).await()
            }
        }
    }

    override fun getMobileCountryCode(): CoroutineCall<MobileCountryCodeResponse> {
        return object : CoroutineCall<MobileCountryCodeResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): MobileCountryCodeResponse {
                // Only the app id is sent; no user data is read.
                return registerApi.getMobileCountryCodeApiAsync(AppConstants.APP_ID).await()
            }
        }
    }
}
