/*
 * Turns a category widget's items into ItemCardAdapter cards that show only each item's name. Taps
 * are forwarded through a listener field that can be set before or after binding.
 */
package com.qualaro.robin.kotlin.ui.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.model.ProductOption
import org.json.JSONObject

/**
 * The cells of a category grid widget: three columns, four on a large screen.
 */
class CategoryGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    /**
     * Read only when a tap happens, so a listener set after bindItems still receives clicks; while
     * it is null, taps are dropped.
     */
    private var onItemClicked: ((Int) -> Unit)? = null

    fun bindItems(items: List<Any>, addOnConfig: JSONObject, isLargeScreen: Boolean) {
        // Turns off nested scrolling so the grid does not dispatch its own scrolling to a
        // scrolling parent.
        isNestedScrollingEnabled = false
        layoutManager = GridLayoutManager(context, if (isLargeScreen) 4 else 3)
        // Every item must be a ProductOption, or the cast throws ClassCastException. The null
        // second element means no card here ever shows an image.
        adapter = ItemCardAdapter(
            items.map { (it as ProductOption).name to null }, ViewGroup.LayoutParams.MATCH_PARENT,
            { position -> onItemClicked?.invoke(position) }
        )
    }

    fun setOnItemClickedListener(listener: (Int) -> Unit) {
        onItemClicked = listener
    }
}
