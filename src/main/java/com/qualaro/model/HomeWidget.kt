/*
 * A plain holder that HomeActivity.widget() fills; its defaults (shown, title shown, empty JSON
 * and array) stand whenever the backend omits a field.
 */
package com.qualaro.model

import org.json.JSONArray
import org.json.JSONObject

/**
 * One widget of the home page as the backend sends it: its type, title, settings (addOnConfig)
 * and the entries it lists (dataJSONArray).
 */
class HomeWidget {
    var widgetType: String = ""
    var addonName: String = ""
    var campaignId: String? = null
    var isShow: Boolean = true
    var isShowTitle: Boolean = true
    var title: JSONObject = JSONObject()
    var addOnConfig: JSONObject = JSONObject()
    var dataJSONArray: JSONArray = JSONArray()
}
