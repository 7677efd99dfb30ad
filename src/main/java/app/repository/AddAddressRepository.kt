/*
 * Declares a repository with one country-list call and a singleton factory that builds
 * AddAddressRepositoryImpl from a positional argument list. Callers take the factory from the
 * companion field and then start the returned CoroutineCall themselves.
 */
package app.repository

import common.CoroutineCall
import com.qualaro.robin.kotlin.data.network.AddAddressApi
import factory.RepositoryFactory
import model.CountryListResponse

interface AddAddressRepository {
    companion object {
        @JvmField
        val factory = AddAddressRepositoryFactory.instance
        }

    fun getCountries(): CoroutineCall<CountryListResponse?>?

    class AddAddressRepositoryFactory private constructor() : RepositoryFactory<AddAddressRepository?>() {
        // Only args[1] is read, and it must be an AddAddressApi. The first slot can hold anything
        // but must be present, or the index access throws. Any failure is rethrown as a
        // RuntimeException that keeps only the message.
        override fun create(vararg args: Any): AddAddressRepository {
            try {
                if (args[1] !is AddAddressApi) throw IllegalArgumentException(
                    "args[1] must be a AddAddressRepository"
                )
                val addAddressApi: AddAddressApi = args[1] as AddAddressApi
                return AddAddressRepositoryImpl(addAddressApi)
            } catch (ex: java.lang.Exception) {
                throw RuntimeException(ex.message.toString())
            }
        }
        companion object {
            @JvmStatic
            val instance : AddAddressRepositoryFactory = AddAddressRepositoryFactory()
        }
    }
}
