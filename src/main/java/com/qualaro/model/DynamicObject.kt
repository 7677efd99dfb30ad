/*
 * Turns one JSON entry into a tap target and keeps the raw JSON in jsonObject. It reads the
 * entry's children recursively into childArray, so a widget's entry tree becomes a tree of these
 * objects.
 */
package com.qualaro.model

import org.json.JSONArray
import org.json.JSONObject

/**
 * A tappable entry of a widget (banner, category, countdown): what it shows and where a tap
 * leads (type and value).
 */
class DynamicObject() {
    var name: String? = null
    var type: String? = null
    var value: String? = null
    var imageUrl: String? = null
    var videoUrl: String? = null
    var aspectRatio: Double = 0.0
    var endTime: String? = null
    var overlayString: JSONArray? = null
    var widget: HomeWidget? = null
    var childArray: ArrayList<DynamicObject> = ArrayList()
    var jsonObject: JSONObject = JSONObject()

    /** Reads an entry of a widget's data array; "children" holds sub-entries. */
    constructor(json: JSONObject) : this() {
        jsonObject = json
        // optString gives "" for an absent key, so these four are never null after this
        // constructor, while videoUrl stays null without its key.
        name = json.optString("name")
        type = json.optString("type")
        value = json.optString("value")
        imageUrl = json.optString("imageUrl")
        if (json.has("videoUrl")) videoUrl = json.getString("videoUrl")
        aspectRatio = json.optDouble("aspectRatio", 0.0)
        overlayString = json.optJSONArray("overlay_strings")
        val children = json.optJSONArray("children") ?: JSONArray()
        // Each child is parsed by this same constructor, so nesting of any depth is read; a child
        // that is not an object throws JSONException.
        for (i in 0 until children.length()) childArray.add(DynamicObject(children.getJSONObject(i)))
    }
}
