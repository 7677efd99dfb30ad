/*
 * Declares the reorder calls and a companion factory that checks its varargs for a Context at
 * index 0 and a ReOrderApi at index 1, then builds ReOrderRepositoryImpl from the api.
 */
package app.repository

import android.content.Context
import common.CoroutineCall
import com.qualaro.robin.kotlin.data.network.ReOrderApi
import factory.RepositoryFactory
import okhttp3.ResponseBody
import org.json.JSONObject

interface ReOrderRepository {

    fun postReorderRequest(url: String, obj: JSONObject): CoroutineCall<ResponseBody>
    fun getReorderDetails(orderId: String): CoroutineCall<ResponseBody>

    companion object ReOrderRepositoryFactory : RepositoryFactory<ReOrderRepository>() {
        override fun create(vararg args: Any): ReOrderRepository {
            // Fewer than two args or a wrong type throws, and the catch rethrows it as a
            // RuntimeException carrying only the message text.
            return try {
                require(args[0] is Context) { "args[0] must be a Context" }
                val context = args[0] as Context
                require(args[1] is ReOrderApi) { "args[1] must be a ReorderRepository" }
                val api = args[1] as ReOrderApi
                ReOrderRepositoryImpl(api)

            } catch (e: Exception) {
                throw  RuntimeException(e.message.toString())
            }
        }
    }
}
