/*
 * Binds a header from a HomeWidget by building a DynamicObject from its title and addOnConfig,
 * then hands that object to WidgetNavigator on every tap.
 */
package com.qualaro.widget.header

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import common.WidgetNavigator
import utils.LanguageUtils

/**
 * A header row: the widget's title; a tap opens what the widget's settings point at ("type" and
 * "value").
 */
class HeaderViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * A single TextView, created once and added with default LinearLayout params.
     */
    private val titleText = TextView(context).also { addView(it) }

    fun bind(activity: Activity?, context: Context, widget: HomeWidget, isNativeCheckout: Boolean) {
        val dynamicObject = DynamicObject().apply {
            name = LanguageUtils.fetchTitleText(widget.title)
            // optString returns an empty string for a missing key, so the navigator gets empty,
            // not null, type and value.
            type = widget.addOnConfig.optString("type")
            value = widget.addOnConfig.optString("value")
        }
        titleText.text = dynamicObject.name
        // Passes "Header" as the source; when activity is null, openDynamicObject starts the
        // screen from context instead.
        setOnClickListener { WidgetNavigator.openDynamicObject(activity, context, dynamicObject, "Header") }
    }
}
