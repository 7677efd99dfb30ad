/*
 * Builds its card views in code: each card is a vertical LinearLayout with a 120dp image above a
 * TextView. Other widgets pass in (text, image url) pairs and optional callbacks. The pair is
 * looked up by position at bind time, and taps are reported by adapter position.
 */
package com.qualaro.robin.kotlin.ui.home.widgets

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import utils.Utils

/**
 * The cells of the home widgets' lists: an image (when the entry has one) over its text.
 * cardWidth is in pixels, or MATCH_PARENT.
 */
class ItemCardAdapter(
    private val cards: List<Pair<String?, String?>>,
    private val cardWidth: Int,
    private val onClick: ((Int) -> Unit)? = null,
    private val onLongClick: ((Int) -> Unit)? = null,
) : RecyclerView.Adapter<ItemCardAdapter.Holder>() {

    /**
     * Keeps direct references to the card, image and text, so binding never has to search the view
     * tree.
     */
    class Holder(val card: LinearLayout, val image: ImageView, val text: TextView) :
        RecyclerView.ViewHolder(card)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val card = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            // The card is the item's root view, so it takes RecyclerView.LayoutParams. The width
            // is the caller's cardWidth, and the height wraps the image plus the text.
            layoutParams = RecyclerView.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(Utils.dpToPx(4), Utils.dpToPx(4), Utils.dpToPx(4), Utils.dpToPx(4))
        }
        val image = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        /**
         * The image keeps a fixed 120dp height whatever the picture's size, and CENTER_CROP fills
         * that box.
         */
        card.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(120)))
        val text = TextView(parent.context)
        card.addView(text)
        return Holder(card, image, text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (text, imageUrl) = cards[position]
        holder.text.text = text
        // Holders are recycled, so visibility is set on every bind. A null or empty url collapses
        // the image and leaves only the text.
        holder.image.visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!imageUrl.isNullOrEmpty()) Glide.with(holder.image).load(imageUrl).into(holder.image)
        // The position is read when the tap happens rather than captured at bind, so the current
        // index is reported after moves. A holder that is no longer bound gives NO_POSITION (-1).
        onClick?.let { click -> holder.card.setOnClickListener { click(holder.bindingAdapterPosition) } }
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        onLongClick?.let { click -> holder.card.setOnLongClickListener { click(holder.bindingAdapterPosition); true } }
    }

    override fun getItemCount() = cards.size
}
