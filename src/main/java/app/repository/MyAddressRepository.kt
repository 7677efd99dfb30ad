/*
 * Declares an address repository with no operations of its own, plus a singleton factory that
 * builds MyAddressRepositoryImpl from a Context and a MyAddressApi passed by position. Obtain it
 * through the companion's factory field.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.network.MyAddressApi
import factory.RepositoryFactory

interface MyAddressRepository {
    companion object {
        @JvmField
        val factory = MyAddressRepositoryFactory.instance
        }

    class MyAddressRepositoryFactory private constructor() : RepositoryFactory<MyAddressRepository?>() {
        /**
         * The order is fixed: Context at index 0 and MyAddressApi at index 1. Extra arguments are
         * ignored. Failures become a RuntimeException that carries only the original message.
         */
        override fun create(vararg args: Any): MyAddressRepository {
            try {
                if (args[0] !is Context) throw IllegalArgumentException(
                    "args[0] must be a Context"
                )
                val context = args[0] as Context
                if (args[1] !is MyAddressApi) throw IllegalArgumentException(
                    "args[1] must be a MyAddressRepository"
                )
                val myAddressApi: MyAddressApi = args[1] as MyAddressApi
                return MyAddressRepositoryImpl(context, myAddressApi)
            } catch (ex: java.lang.Exception) {
                throw RuntimeException(ex.message.toString())
            }
        }

        companion object {
            @JvmStatic
            val instance : MyAddressRepositoryFactory = MyAddressRepositoryFactory()
        }
    }
}
