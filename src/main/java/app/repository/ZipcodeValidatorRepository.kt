/*
 * Declares a zipcode validation call that sends a ZipcodeValidatorRequest and hands back the raw
 * ResponseBody in a CoroutineCall. A singleton factory produces ZipcodeValidatorRepositoryImpl and
 * takes a Context first and a ZipcodeValidatorApi second.
 */
package app.repository

import android.content.Context
import request.ZipcodeValidatorRequest
import common.CoroutineCall
import com.qualaro.robin.kotlin.data.network.ZipcodeValidatorApi
import factory.RepositoryFactory
import okhttp3.ResponseBody

interface ZipcodeValidatorRepository {


    /**
     * The response body is returned unparsed.
     */
    fun validateZipcode(zipcodeValidatorRequest: ZipcodeValidatorRequest): CoroutineCall<ResponseBody>

    companion object {
        @JvmField
        val factory = ZipcodeValidatorRepositoryFactory.instance
        }

    class ZipcodeValidatorRepositoryFactory private constructor() : RepositoryFactory<ZipcodeValidatorRepository?>() {
        /**
         * Slots are type-checked in order, with an IllegalArgumentException for each mismatch.
         * Every exception, including one from a too-short argument array, is then caught and
         * rethrown as a RuntimeException holding only its message, so callers cannot tell the
         * failure types apart.
         */
        override fun create(vararg args: Any): ZipcodeValidatorRepository {
            try {
                if (args[0] !is Context) throw IllegalArgumentException(
                    "args[0] must be a Context"
                )
                val context = args[0] as Context
                if (args[1] !is ZipcodeValidatorApi) throw IllegalArgumentException(
                    "args[1] must be a ZipcodeValidatorRepository"
                )
                val zipcodeValidatorApi: ZipcodeValidatorApi = args[1] as ZipcodeValidatorApi
                return ZipcodeValidatorRepositoryImpl(context, zipcodeValidatorApi)
            } catch (ex: java.lang.Exception) {
                throw RuntimeException(ex.message.toString())
            }
        }

        companion object {
            @JvmStatic
            val instance = ZipcodeValidatorRepositoryFactory()
        }
    }
}
