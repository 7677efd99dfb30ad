/*
 * Implements LoginRepository by returning, for each method, an anonymous CoroutineCall built with
 * Dispatchers.Default and Dispatchers.Main whose execute awaits one LoginApi request. All requests
 * go through getApi, which returns the injected loginApi. Every call except login adds
 * AppConstants.APP_ID. The two user-specific calls read UserSession only inside execute, so they
 * use whichever user is current when the call runs.
 */
package app.repository

import android.content.Context
import com.qualaro.model.AppConstants
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.data.network.LoginApi
import common.CoroutineCall
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import request.LoginRequestBody
import requests.LoginWithSocial
import utils.Utilities

internal class LoginRepositoryImpl(
    private val context: Context,
    private val loginApi: LoginApi
) : LoginRepository {
    /**
     * The only call here sent without AppConstants.APP_ID; the request body is forwarded
     * unchanged.
     */
    override fun login(qualaroLoginRequestBody: LoginRequestBody): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(
            Dispatchers.Default, Dispatchers.Main
        ) {
            override suspend fun execute(): ResponseBody {
                return getApi().qualaroLoginAsync(qualaroLoginRequestBody).await()
            }
        }
    }

    override fun loginWithSocial(loginWithSocial: LoginWithSocial): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(
            Dispatchers.Default, Dispatchers.Main
        ) {
            override suspend fun execute(): ResponseBody {
                return getApi().loginWithSocialAsync(
                    AppConstants.APP_ID, loginWithSocial
                ).await()
            }
        }
    }

    override fun getCountryList(): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(
            Dispatchers.Default, Dispatchers.Main
        ) {
            override suspend fun execute(): ResponseBody {
                // Takes no user data; the request carries only AppConstants.APP_ID.
                return getApi().getCountryListAsync(AppConstants.APP_ID).await()
            }
        }
    }

    override fun getStoreCredits(): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(
            Dispatchers.Default, Dispatchers.Main
        ) {
            override suspend fun execute(): ResponseBody {
                // The user id passes through Utilities.decodeId before it is sent, unlike
                // tagShopifyUser, which sends it raw. The current user is looked up only at
                // execute time, not when getStoreCredits is called.
                return getApi().getStoreCreditsApiAsync(
                    AppConstants.APP_ID, Utilities.decodeId(UserSession.getCurrentUser().id)
                ).await()
            }
        }
    }

    override fun tagShopifyUser(): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(
            Dispatchers.Default, Dispatchers.Main
        ) {
            override suspend fun execute(): ResponseBody {
                // Unlike getStoreCredits, this sends the raw user id, along with the email and
                // QUALARO_VERSION. getCurrentUser is read twice, both times at execute time.
                return getApi().tagShopifyUserAsync(
                    AppConstants.APP_ID,
                    UserSession.getCurrentUser().id,
                    UserSession.getCurrentUser().email,
                    AppConstants.QUALARO_VERSION
                ).await()
            }
        }
    }

    /**
     * Single access point to the injected LoginApi; every execute body in this class calls it.
     */
    private fun getApi(): LoginApi = loginApi
}
