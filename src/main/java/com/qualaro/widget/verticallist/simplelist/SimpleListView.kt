/*
 * Shows the names of DynamicObjects or WidgetItems through a platform ArrayAdapter using the stock
 * one-line row. Both setters lead to the same adapter swap.
 */
package com.qualaro.widget.verticallist.simplelist

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.ListView
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import com.qualaro.model.WidgetItem

/**
 * A list of names, one row each, as tall as all its rows (it sits inside the home feed).
 */
class SimpleListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ListView(context, attrs) {

    fun setData(dynamicObjects: List<DynamicObject>, widget: HomeWidget) = showNames(dynamicObjects.map { it.name })

    fun setItems(items: List<WidgetItem>, widget: HomeWidget) = showNames(items.map { it.name })

    private fun showNames(names: List<String?>) {
        // Builds a new adapter on every call, so earlier rows are discarded rather than merged.
        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, names)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Int.MAX_VALUE shr 2 is a bound no list reaches and still fits a MeasureSpec's size bits.
        // With AT_MOST, the ListView measures every row, so its height is the sum of all rows
        // instead of a scrolling window.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
