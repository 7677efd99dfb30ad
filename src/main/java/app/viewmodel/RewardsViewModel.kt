/*
 * Loads customer rewards data and retrieves store credits through the rewards repository. Both
 * calls are made only when a connection is available, and their results go to the caller's
 * callbacks.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.RewardsRepository
import com.qualaro.robin.kotlin.isInternetAvailable
import com.qualaro.robin.kotlin.data.model.response.CustomerResponse
import requests.StoreCreditRequest
import okhttp3.ResponseBody

class RewardsViewModel(private val repository: RewardsRepository) : ViewModel() {

    fun loadCustomer(
        appId: String,
        customerID: String,
        onSuccessResponce: (CustomerResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        if (isInternetAvailable())
            // customerID is passed as the repository's addressId argument, and subscribe takes the
            // error callback before the success callback.
            repository.getRewards(
                appId = appId,
                addressId = customerID
            )
                .subscribe(onErrorReturn, onSuccessResponce)
        else
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
    }

    fun retrieveStoreCredits(
        appId: String,
        customerID: String,
        rewardsRetriveStoreCredits: StoreCreditRequest,
        onSuccessResponce: (ResponseBody) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        // When offline, no request is made and onErrorReturn gets a Throwable with the message "NO
        // INTERNET CONNECTION".
        if (isInternetAvailable())
            repository.retriveStoreCredit(
                appId = appId,
                addressId = customerID,
                retriveStoreCredits = rewardsRetriveStoreCredits,
            )
                .subscribe(onErrorReturn, onSuccessResponce)
        else
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
    }
}
