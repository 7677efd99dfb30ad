/*
 * A LinearLayout holding one full-width TextView, styled from a title JSON object each time
 * setTitle is called.
 */
package com.qualaro.robin.kotlin.ui.home.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import common.setVisible
import org.json.JSONObject
import utils.LanguageUtils

class TitleWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Created and added once at construction, so every setTitle call restyles the same view.
     */
    private val titleText = TextView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    /**
     * Shows the title's text ("fontSize", "fontType" bold, "textColor", "headerType" centre); an
     * empty title, or isShowTitle false, hides the header.
     */
    fun setTitle(title: JSONObject, addOnConfig: JSONObject, isShowTitle: Boolean) {
        val text = LanguageUtils.fetchTitleText(title)
        // Visibility is decided first; the styling below still runs while the header is hidden.
        setVisible(isShowTitle && text.isNotEmpty())
        titleText.text = text
        // fontSize is read as a string and parsed, and a non-numeric value throws
        // NumberFormatException. The one-argument setTextSize treats the number as sp.
        if (title.has("fontSize")) titleText.textSize = title.getString("fontSize").toFloat()
        // Any fontType other than exactly "bold" sets the default face, so a reused widget never
        // keeps an earlier bold.
        titleText.typeface = if (title.optString("fontType") == "bold") Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // Color.parseColor takes "#RRGGBB", "#AARRGGBB" or a known colour name and throws
        // IllegalArgumentException otherwise. With no textColor, the previous colour stays.
        if (title.optString("textColor").isNotEmpty()) titleText.setTextColor(Color.parseColor(title.getString("textColor")))
        // Both spellings centre the text; any other value, or none, aligns it to the start.
        titleText.gravity = if (title.optString("headerType") in listOf("centre", "center")) Gravity.CENTER else Gravity.START
    }
}
