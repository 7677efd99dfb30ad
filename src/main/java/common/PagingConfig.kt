/*
 * A singleton holding mutable shop settings, a page-to-image map and tap handlers. Currencies and
 * MarketHelper read the settings, and every handler routes to WidgetNavigator. OptionRows adds
 * sizing, tinting and variant-based filtering for product option rows. All state lives for the
 * whole process, so a value set once is seen by every later caller.
 */
package common

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.lushlilyboutique.R
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import com.qualaro.model.OptionValue
import com.qualaro.model.ProductOption
import com.qualaro.model.Variant
import kotlin.math.roundToInt

/**
 * The app's shared settings and helpers that the lists, rows and taps call.
 */
object PagingConfig {
    /** The store's Shopify currency and market, as the store details set them. */
    class Values {
        /**
         * Null until it is assigned; Currencies.getDefaultCurrency returns it unchanged.
         */
        var shopifyCurrency: String? = null
        /**
         * Read by both getMarketsParam and MarketHelper.getSelectedMarket, so the two always
         * return the same market.
         */
        var shopifyMarkets: String? = null
    }

    /**
     * A single val instance; its fields are changed in place and the object itself is never
     * replaced.
     */
    val values = Values()

    /** The markets parameter of the order requests. */
    fun getMarketsParam(): String? = values.shopifyMarkets

    /** The image address each page key shows (e.g. the empty search results page). */
    val pageImages = HashMap<String, String>()

    /** Shows the page's image; a page without one leaves the view as it is. */
    fun loadImage(page: String, imageView: ImageView) {
        pageImages[page]?.let { Glide.with(imageView).load(it).into(imageView) }
    }

    /**
     * Delegates to Utils.dpToPx, so both helpers give the same pixel value.
     */
    fun dpToPx(dp: Int): Int = utils.Utils.dpToPx(dp)

    /** A tap on a banner or countdown entry opens what it points at. */
    fun handleClick(item: DynamicObject, context: Context, widget: HomeWidget, activity: Activity, source: String, track: Boolean) {
        // The activity is non-null here, so openDynamicObject never falls back to a bare context.
        WidgetNavigator.openDynamicObject(activity, context, item, source)
    }

    /** A tap on a video banner opens what it points at. */
    fun handleAction(item: DynamicObject, context: Context, widget: HomeWidget, activity: Activity, source: String, track: Boolean) {
        WidgetNavigator.openDynamicObject(activity, context, item, source)
    }

    /** A tap on a product or category cell opens it by its name and value. */
    fun navigate(option: ProductOption, context: Context, widget: HomeWidget, activity: Activity, source: String, track: Boolean) {
        // Calls open directly with the activity as its Context, so no new-task flag is added.
        WidgetNavigator.open(activity, option.name, option.type, option.value)
    }

    /** Sizes, icon tint and value filters of the product option rows. */
    val pagingConfigValues = OptionRows

    /**
     * Stateless helpers for the option rows. filterValuesByVariants returns optionValueList
     * untouched while any selection is null; otherwise it keeps each value for which
     * filterCondition(value.name, variant) holds for at least one variant. For example, with
     * values S, M and L, variants only in S and L, and a condition comparing the name with the
     * variant's size, the result is S and L. An empty variant list removes every value.
     */
    object OptionRows {
        /**
         * Uses the system display density rather than a Context's resources, and roundToInt rounds
         * halves up: 3dp at density 1.5 is 4.5, which becomes 5 px.
         */
        fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()

        fun tintIcon(icon: ImageView, context: Context) {
            // Replaces any tint with the single buy_button_color for every view state.
            ImageViewCompat.setImageTintList(
                icon, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.buy_button_color))
            )
        }

        /** The values that filterCondition matches with at least one of the given variants. */
        fun filterValues(
            optionValues: List<OptionValue>,
            nextOptionValues: List<Variant>,
            filterCondition: (String, Variant) -> Boolean,
        ): List<OptionValue> = optionValues.filter { value -> nextOptionValues.any { filterCondition(value.name, it) } }

        /** As filterValues, over all variants; while a selected value is missing, nothing is filtered. */
        fun filterValuesByVariants(
            optionValueList: List<OptionValue>,
            variants: List<Variant>,
            selectedValues: List<OptionValue?>,
            filterCondition: (String, Variant) -> Boolean,
        ): List<OptionValue> =
            if (selectedValues.contains(null)) optionValueList
            else filterValues(optionValueList, variants, filterCondition)
    }
}
