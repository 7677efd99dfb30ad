/*
 * Builds the lists of product widgets from a widget's data array. products maps each entry's id,
 * name and imageUrl into a CartItem, and the carousel and grid items use it as their default list.
 * allProducts defaults to that same list. A null widget or array gives empty lists.
 */
package items

import com.qualaro.model.CartItem
import com.qualaro.model.HomeWidget
import com.qualaro.model.ProductOption
import org.json.JSONArray

/** The products of a widget's data array ("id", "name", "imageUrl"). */
fun products(array: JSONArray): List<CartItem> = (0 until array.length()).map {
    // getJSONObject throws JSONException when an entry is not a JSON object.
    val json = array.getJSONObject(it)
    CartItem().apply {
        name = json.optString("name")
        productID = json.optString("id")
        imageUrl = json.optString("imageUrl")
    }
}

/** A category grid widget: one cell per data entry. */
class CategoryWidgetItem(val widget: HomeWidget?) : DisplayableItem {
    /**
     * Each entry becomes a ProductOption with its name, type and value; optString turns missing
     * keys into "".
     */
    val items: ArrayList<Any> = (widget?.dataJSONArray ?: JSONArray()).let { array ->
        ArrayList((0 until array.length()).map {
            val json = array.getJSONObject(it)
            ProductOption().apply {
                name = json.optString("name")
                type = json.optString("type")
                value = json.optString("value")
            }
        })
    }
}

/** A product carousel: the products shown, out of all of the collection's products. */
class ProductCarouselItem(
    val widget: HomeWidget?,
    val products: List<CartItem> = products(widget?.dataJSONArray ?: JSONArray()),
    val allProducts: List<CartItem> = products
) : DisplayableItem

/** A product grid: the products shown, out of all of the collection's products. */
class ProductGridItem(
    val widget: HomeWidget?,
    val products: List<CartItem> = products(widget?.dataJSONArray ?: JSONArray()),
    val allProducts: List<CartItem> = products
) : DisplayableItem
