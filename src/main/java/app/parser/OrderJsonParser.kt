/*
 * Maps each object of the "orders" array to an ItemModel built from five string fields, keeping
 * array order.
 */
package app.parser

import com.qualaro.model.ItemModel
import org.json.JSONObject

/**
 * Turns the backend's orders answer ({"orders": [...]}) into the order list, in the order given.
 */
object OrderJsonParser {
    fun parseOrders(json: JSONObject): List<ItemModel> {
        // getJSONArray and getString throw JSONException when a key is missing, so one incomplete
        // order fails the whole parse.
        val orders = json.getJSONArray("orders")
        return (0 until orders.length()).map {
            val order = orders.getJSONObject(it)
            ItemModel(
                order.getString("id"),
                order.getString("name"),
                order.getString("createdAt"),
                order.getString("total"),
                order.getString("currency")
            )
        }
    }
}
