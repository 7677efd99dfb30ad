/*
 * Wraps home widgets as list items. BannerItem and HorizontalWidgetItem read entries from the
 * widget's data array once, at construction. The HTML and product header items only hand the
 * widget on through widget().
 */
package items

import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import org.json.JSONArray

/** A video banner widget; its video is the widget's first data entry. */
class BannerItem(val widget: HomeWidget?) : DisplayableItem {
    /**
     * optJSONObject(0) is null when the array is empty or missing, so the field falls back to
     * DynamicObject() and is never null.
     */
    val dynamicObject: DynamicObject =
        widget?.dataJSONArray?.optJSONObject(0)?.let { DynamicObject(it) } ?: DynamicObject()
}

/** A horizontal dynamic list widget: one card per data entry. */
class HorizontalWidgetItem(private val widget: HomeWidget?) : DisplayableItem {
    /**
     * Every entry becomes a DynamicObject; getJSONObject throws on an entry that is not an object.
     */
    private val products: List<Any> = (widget?.dataJSONArray ?: JSONArray()).let { array ->
        (0 until array.length()).map { DynamicObject(array.getJSONObject(it)) }
    }

    fun widget() = widget
    fun products() = products
}

/** An HTML widget; its content and tap target are in the widget's settings. */
class HtmlWidgetItem(private val widget: HomeWidget?) : DisplayableItem {
    fun widget() = widget
}

/** The product header widget. */
class ProductWidgetItem(private val widget: HomeWidget?) : DisplayableItem {
    fun widget() = widget
}
