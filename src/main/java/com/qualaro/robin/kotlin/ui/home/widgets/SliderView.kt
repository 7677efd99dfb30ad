/*
 * Shows widget items as full-width horizontal slides through ItemCardAdapter, passing each item's
 * name and thumbnail. The adapter's tap position is mapped back to the WidgetItem before the
 * listener is called.
 */
package com.qualaro.robin.kotlin.ui.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.model.WidgetItem
import org.json.JSONObject

/**
 * The slides of a slider widget, one screen wide, snapping one at a time.
 */
class SliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var onItemClicked: ((WidgetItem) -> Unit)? = null

    /**
     * Layout and snapping are fixed once at construction; setItems only swaps the adapter, so
     * later calls keep the paging behaviour.
     */
    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
    }

    fun setItems(items: List<WidgetItem>, addOnConfig: JSONObject) {
        // The click callback indexes the same items list that built the cards, so a position maps
        // to the slide shown there.
        adapter = ItemCardAdapter(
            items.map { it.name to it.thumbnailImage }, ViewGroup.LayoutParams.MATCH_PARENT,
            { position -> onItemClicked?.invoke(items[position]) }
        )
    }

    fun setOnItemClickedListener(listener: (WidgetItem) -> Unit) {
        onItemClicked = listener
    }
}
