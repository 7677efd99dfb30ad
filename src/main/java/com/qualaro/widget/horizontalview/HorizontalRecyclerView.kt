/*
 * Lays out a widget's objects as 140dp-wide cards in a horizontal list using ItemCardAdapter, and
 * routes click and long-click positions to OnItemClickedListener.
 */
package com.qualaro.widget.horizontalview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.model.CartItem
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import com.qualaro.robin.kotlin.ui.home.widgets.ItemCardAdapter
import utils.Utils

/**
 * A row of cards that scrolls sideways; taps and long taps go to the listener by position.
 */
class HorizontalRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    /**
     * Of these callbacks, this class calls only onItemClicked and onItemLongClicked.
     */
    interface OnItemClickedListener {
        fun onItemClicked(position: Int)
        fun onItemLongClicked(position: Int)
        fun onAddToCart(cartItem: CartItem, isCartEnabled: Boolean)
        fun onProductSelected(product: CartItem)
        fun onPositionChanged(position: Int)
    }

    /**
     * Read only when a tap happens, so it can be set before or after setData.
     */
    private var listener: OnItemClickedListener? = null

    fun setData(context: Context, widget: HomeWidget, products: List<Any>) {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // Every product must be a DynamicObject, or the cast throws; each one becomes a (name,
        // imageUrl) pair. Each call replaces both the layout manager and the adapter.
        adapter = ItemCardAdapter(
            products.map { (it as DynamicObject).name to it.imageUrl }, Utils.dpToPx(140),
            { listener?.onItemClicked(it) }, { listener?.onItemLongClicked(it) }
        )
    }

    fun setOnItemClickedListener(listener: OnItemClickedListener) {
        this.listener = listener
    }
}
