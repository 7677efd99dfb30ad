/*
 * Declares order-history and reorder-list fetches that return raw response bodies wrapped in
 * CoroutineCall, plus a singleton factory. The factory takes a Context and then a MyOrdersApi and
 * returns MyOrdersRepositoryImpl, so callers parse the bodies themselves.
 */
package app.repository

import android.content.Context
import common.CoroutineCall
import com.qualaro.robin.kotlin.data.network.MyOrdersApi
import factory.RepositoryFactory
import okhttp3.ResponseBody

interface MyOrdersRepository {
    fun getOrders(appId: String, customerId: String): CoroutineCall<ResponseBody?>?

    fun getReorderList(orderId: String): CoroutineCall<ResponseBody?>?

    companion object {
        @JvmField
        val factory = MyOrdersRepositoryFactory.instance
        }


    class MyOrdersRepositoryFactory private constructor() : RepositoryFactory<MyOrdersRepository?>() {
        /**
         * Arguments are checked by position. Any error, including a missing slot, surfaces as a
         * RuntimeException that keeps only the message text.
         */
        override fun create(vararg args: Any): MyOrdersRepository {
            try {
                if (args[0] !is Context) throw IllegalArgumentException(
                    "args[0] must be a Context"
                )
                val context = args[0] as Context
                if (args[1] !is MyOrdersApi) throw IllegalArgumentException(
                    "args[1] must be a ReorderRepository"
                )
                val myOrdersApi: MyOrdersApi = args[1] as MyOrdersApi
                return MyOrdersRepositoryImpl(context, myOrdersApi)
            } catch (ex: java.lang.Exception) {
                throw RuntimeException(ex.message.toString())
            }
        }

        companion object {
            @JvmStatic
            val instance = MyOrdersRepositoryFactory()
        }
    }
}
