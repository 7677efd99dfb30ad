/*
 * Feeds DynamicObject names and image urls into full-width ItemCardAdapter cards, choosing a
 * one-column list or a two-column grid by screen size.
 */
package com.qualaro.widget.verticallist.smartbanner

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.model.DynamicObject
import com.qualaro.robin.kotlin.ui.home.widgets.ItemCardAdapter
import org.json.JSONObject

/**
 * Banner images one under another, two side by side on a large screen. Taps are read by the
 * touch listener the caller adds.
 */
class BannerImageListview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    fun setItems(items: List<DynamicObject>, addOnConfig: JSONObject, isLargeScreen: Boolean) {
        // Nested scrolling is off, so the list does not dispatch its own scrolling to a scrolling
        // parent.
        isNestedScrollingEnabled = false
        layoutManager = if (isLargeScreen) GridLayoutManager(context, 2) else LinearLayoutManager(context)
        // No click callbacks are passed, so the cards themselves set no click listeners.
        adapter = ItemCardAdapter(items.map { it.name to it.imageUrl }, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
