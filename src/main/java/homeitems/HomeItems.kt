/*
 * Turns a home widget's data array into the lists that each home list item holds. dynamicObjects
 * wraps each entry as a DynamicObject, and widgetItems copies an entry's name, type, value and
 * thumbnail_image into a WidgetItem. Each item class runs one of them on its widget's
 * dataJSONArray at construction, so the list is built once and later changes to the widget are not
 * seen. A null widget or a null array gives an empty list, never null.
 */
package homeitems

import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import com.qualaro.model.WidgetItem
import items.DisplayableItem
import org.json.JSONArray

/** The entries of a widget's data array as tappable objects. */
internal fun dynamicObjects(array: JSONArray): ArrayList<DynamicObject> =
    ArrayList((0 until array.length()).map { DynamicObject(array.getJSONObject(it)) })

/** The entries of a widget's data array as slides or list rows. */
internal fun widgetItems(array: JSONArray): List<WidgetItem> = (0 until array.length()).map {
    // getJSONObject throws JSONException when an entry is not an object, so one bad entry fails
    // the whole list.
    val json = array.getJSONObject(it)
    WidgetItem().apply {
        // optString gives "" for a missing key, so absent fields become empty strings rather than
        // null.
        setName(json.optString("name"))
        setType(json.optString("type"))
        setValue(json.optString("value"))
        setThumbnailImage(json.optString("thumbnail_image"))
    }
}

/** A banner list widget: one banner image per data entry. */
class BannerListItem(val widget: HomeWidget?) : DisplayableItem {
    val items: List<DynamicObject> = dynamicObjects(widget?.dataJSONArray ?: JSONArray())
}

/** A category menu widget: one row per top-level category. */
class CategoryListItem(val widget: HomeWidget?) : DisplayableItem {
    val categories: List<DynamicObject> = dynamicObjects(widget?.dataJSONArray ?: JSONArray())
    /**
     * This is the same list object as categories, not a copy, so both names read the same entries.
     */
    val dynamicObjects: List<DynamicObject> = categories
}

/** A simple list widget: one row per data entry. */
class ListWidgetItem(val widget: HomeWidget?) : DisplayableItem {
    val items: List<WidgetItem> = widgetItems(widget?.dataJSONArray ?: JSONArray())
}

/** A live video widget; its videos are read from the widget's data array when bound. */
class LiveVideoWidgetItem(val widget: HomeWidget?) : DisplayableItem

/** A slider widget: one slide per data entry. */
class SliderWidgetItem(val widget: HomeWidget?) : DisplayableItem {
    val items: List<WidgetItem> = widgetItems(widget?.dataJSONArray ?: JSONArray())
}

/** A countdown widget; its one entry is read from the widget's settings when bound. */
class WidgetListItem(val widget: HomeWidget?) : DisplayableItem
