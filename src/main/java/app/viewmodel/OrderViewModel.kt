/*
 * Loads a customer's orders, or a reorder list for one order, after a connectivity check. Order
 * responses arrive as raw bodies and are parsed into ItemModel lists here, while reorder bodies go
 * to the caller unparsed. Offline calls go straight to the error callback.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.parser.OrderJsonParser
import app.repository.MyOrdersRepository
import com.qualaro.model.ItemModel
import com.qualaro.robin.kotlin.isInternetAvailable
import okhttp3.ResponseBody
import org.json.JSONObject

class OrderViewModel(private val repository: MyOrdersRepository) : ViewModel() {


    fun fetchAvailability(
        appId: String,
        customerId: String,
        onAvailSuccess: (List<ItemModel>) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        when (isInternetAvailable()) {
            true -> {
                // Because of the safe call, a null result from the repository means neither
                // callback runs.
                repository.getOrders(appId, customerId)?.subscribe(onErrorReturn) {
                    // The raw response body is parsed into the order list here
                    onAvailSuccess(OrderJsonParser.parseOrders(JSONObject(it!!.string())))
                }
            }
            else -> {
                onErrorReturn(Throwable("NO INTERNET CONNECTION"))
            }
        }
    }


    fun reorder(
        orderId: String,
        onReOrderSuccess: (ResponseBody) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        when (isInternetAvailable()) {
            true -> {
                // The body is passed on unread, so reading its contents is left to the success
                // callback.
                repository.getReorderList(orderId)?.subscribe(onErrorReturn) { onReOrderSuccess(it!!) }
            }
            else -> {
                onErrorReturn(Throwable("NO INTERNET CONNECTION"))
            }
        }
    }

}
