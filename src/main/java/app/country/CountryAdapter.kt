/*
 * Shows a list of CountryItem rows in a RecyclerView. Each row holds the country name, a logo that
 * Glide loads from the item's img_url, and a chevron whose direction follows the context's layout
 * direction. Row taps go to a CountryClickListener given through setListener. The list is fixed at
 * construction, and both the row count and binding need it to be non-null. The listener is read
 * only when a row is tapped, so it may be set after binding but must be non-null before any tap.
 */
package app.country

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.lushlilyboutique.R
import region.CountryItem

class CountryAdapter(
    private val countries: List<CountryItem>?,
    private val context: Context,
) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    /**
     * Stored once for the whole adapter and read at click time, so replacing it also changes what
     * rows that are already bound report.
     */
    private var listener: CountryClickListener? = null

    fun setListener(listener: CountryClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_country_view, parent, false)
        return CountryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        // position indexes the constructor list directly, and getItemCount reads the same list, so
        // positions always fall inside it.
        val country = countries!![position]

        holder.nameText.text = country.countryName.toString()
        // Glide loads the logo asynchronously into the ShapeableImageView, and a later request on
        // a recycled row replaces the earlier one for that view.
        Glide.with(context)
            .load(country.img_url.toString())
            .into(holder.logoImage)

        // check for RTL
        val config = context.resources.configuration
        // The chevron points toward the end side: right for LTR, left for RTL, and right for any
        // other value. The left chevron comes from the ExoPlayer UI resources.
        when (config.layoutDirection) {
            View.LAYOUT_DIRECTION_LTR -> {
                holder.arrowImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_chevron_right_black,
                    ),
                )
            }

            View.LAYOUT_DIRECTION_RTL -> {
                holder.arrowImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        com.google.android.exoplayer2.ui.R.drawable.exo_ic_chevron_left,
                    ),
                )
            }

            else -> {
                holder.arrowImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_chevron_right_black,
                    ),
                )
            }
        }
        // Set click listener on the layout LinearLayout
        holder.countryLayout.setOnClickListener {
            // The lambda captures the item from this bind, so a recycled row reports the item it
            // was last bound to.
            listener!!.onCountryClick(country)
        }
    }

    override fun getItemCount(): Int {
        // The count comes from the same list that onBindViewHolder indexes.
        return countries!!.size
    }

    interface CountryClickListener {
        fun onCountryClick(country: CountryItem)
    }

    /**
     * Looks up the four views once per inflated row. The !! asserts that layout_country_view
     * contains each id.
     */
    class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logoImage: ShapeableImageView = itemView.findViewById(R.id.countryLogoId)!!
        val nameText: TextView = itemView.findViewById(R.id.tvCountryName)!!
        val countryLayout: LinearLayout = itemView.findViewById(R.id.countryViewLayout)!!
        val arrowImage: ImageView = itemView.findViewById(R.id.arrow_img_id)!!
    }
}
