/*
 * Implements the country lookup as a deferred CoroutineCall, so no request is sent until the
 * caller runs it. The request always uses the fixed AppConstants.APP_ID.
 */
package app.repository

import common.CoroutineCall
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.AddAddressApi
import kotlinx.coroutines.Dispatchers
import model.CountryListResponse

internal class AddAddressRepositoryImpl(private val addAddressApi: AddAddressApi) : AddAddressRepository {
    override fun getCountries(): CoroutineCall<CountryListResponse?>? {
        return object : CoroutineCall<CountryListResponse?>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): CountryListResponse? {
                // await() suspends until the request completes and rethrows any failure of the
                // deferred call.
                return addAddressApi.fetchAllCountryAsync(AppConstants.APP_ID).await()
            }
        }
    }
}
