/*
 * Wraps the zipcode validation API call in a CoroutineCall that sends the request object when
 * execute() runs.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.network.ZipcodeValidatorApi
import common.CoroutineCall
import okhttp3.ResponseBody
import request.ZipcodeValidatorRequest

class ZipcodeValidatorRepositoryImpl(
    private val context: Context,
    private val zipcodeValidatorApi: ZipcodeValidatorApi
) : ZipcodeValidatorRepository {
    override fun validateZipcode(zipcodeValidatorRequest: ZipcodeValidatorRequest): CoroutineCall<ResponseBody> {
        // No constructor arguments are passed, so dispatcher and context take CoroutineCall's own
        // defaults rather than the explicit values other repositories pass.
        return object : CoroutineCall<ResponseBody>() {
            override suspend fun execute(): ResponseBody {
                return zipcodeValidatorApi.validateZipcode(zipcodeValidatorRequest).await()
            }
        }
    }
}
