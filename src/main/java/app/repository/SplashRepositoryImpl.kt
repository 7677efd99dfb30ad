/*
 * Performs login by sending the request body through SplashApi inside a CoroutineCall. The stored
 * Context and Client.Dao are not read on the login path.
 */
package app.repository

import android.content.Context
import request.LoginRequestBody
import common.CoroutineCall
import com.qualaro.robin.kotlin.data.model.response.Client
import com.qualaro.robin.kotlin.data.network.SplashApi
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

internal class SplashRepositoryImpl(
    private val context: Context,
    private val splashApi: SplashApi,
    private val clientDao: Client.Dao
) : SplashRepository {
    /**
     * Narrows the interface's nullable return type to a non-null CoroutineCall, so callers holding
     * the implementation type need no null check.
     */
    override fun login(loginRequestBody: LoginRequestBody): CoroutineCall<ResponseBody?> {
        return object : CoroutineCall<ResponseBody?>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody? {
                return splashApi.splashLoginAsync(loginRequestBody).await()
            }

        }
    }
}
