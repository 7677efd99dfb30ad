/*
 * Keeps a list of CartItem and binds each into a data-bound product card, with its settings
 * supplied through setters. setCarousel has to be called before the first holders are created,
 * because the width is only applied in onCreateViewHolder and holders already made keep their
 * size.
 */
package com.qualaro.robin.kotlin.ui.productlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductWidgetBinding
import com.bumptech.glide.Glide
import com.qualaro.model.CartItem
import com.qualaro.model.HomeWidget
import utils.Utils

/**
 * Product cards (image, name, add-to-cart) of a product list, a grid or, in carousel mode, a
 * sideways row of fixed-width cards. A tap on a card goes to the item click listener by
 * position; add-to-cart goes to the listener with the product.
 */
class ProductListAdapter : RecyclerView.Adapter<ProductListAdapter.ViewHolder>() {

    /**
     * Implemented by the screen that shows the list, to hear which card position was tapped.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class ViewHolder(val binding: ProductWidgetBinding) : RecyclerView.ViewHolder(binding.root)

    private var title = ""
    private var carousel = false
    private var widget: HomeWidget? = null
    private var items: List<CartItem> = emptyList()
    /**
     * Receives both the tapped product and this adapter instance.
     */
    private var listener: ((CartItem, ProductListAdapter) -> Unit)? = null
    private var onItemClickListener: OnItemClickListener? = null

    fun setTitle(title: String) {
        this.title = title
    }

    fun setCarousel(carousel: Boolean) {
        this.carousel = carousel
    }

    fun bindWidget(widget: HomeWidget, context: Context) {
        this.widget = widget
    }

    fun setListener(listener: (CartItem, ProductListAdapter) -> Unit) {
        this.listener = listener
    }

    fun setItems(items: List<CartItem>) {
        this.items = items
        // Replaces the whole list and redraws every row; no per-item change events are sent.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ProductWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Carousel cards are fixed at 160dp wide, so several fit side by side in a horizontal
        // list; otherwise the params from inflation stay.
        if (carousel) {
            binding.root.layoutParams = RecyclerView.LayoutParams(Utils.dpToPx(160), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = items[position]
        // Sets the layout's data-binding variable; the name is also written directly to its
        // TextView below.
        holder.binding.setProduct(product)
        holder.binding.tvProductName.text = product.name
        if (!product.imageUrl.isNullOrEmpty()) {
            Glide.with(holder.binding.productImage).load(product.imageUrl).into(holder.binding.productImage)
        }
        // Reports the adapter position at the moment of the tap, not the one this holder had when
        // it was bound.
        holder.binding.root.setOnClickListener { onItemClickListener?.onItemClick(holder.bindingAdapterPosition) }
        // The product captured here is the one bound at this position when onBindViewHolder ran.
        holder.binding.addToCartBtn.setOnClickListener { listener?.invoke(product, this) }
    }

    override fun getItemCount() = items.size
}
