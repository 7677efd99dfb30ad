/*
 * Checks connectivity before fetching an address by id. When online, it hands the id and both
 * callbacks to AccountService. When offline, it reports the missing connection through the error
 * callback and makes no network call.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.MyAddressRepository
import app.service.AccountService
import com.qualaro.robin.kotlin.isInternetAvailable

class AddressViewModel(private val repository: MyAddressRepository) : ViewModel() {
    fun fetchAddress(
        addressId: String,
        onSuccessString: (String) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {

        when (isInternetAvailable()) {
            true -> {
                AccountService.fetchAddress(addressId, onSuccessString, onErrorReturn)
            }

            false -> {
                onErrorReturn(Throwable("NO INTERNET CONNECTION"))
            }
        }
    }
}
