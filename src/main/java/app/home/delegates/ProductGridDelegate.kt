/*
 * Builds the adapter delegate for a product grid row, with four columns on tablets and two on
 * other devices. As in the carousel delegate, one ProductListAdapter is created per holder and
 * refilled on every bind, and a "Reload" payload only resets the title. Each full bind first
 * clears the container padding, backgrounds and list padding. It then applies whatever the
 * widget's add-on config asks for: raw padding, a background colour and an optional border. Item
 * clicks track the product, log an analytics event and navigate when an activity is present. Any
 * exception during the bind is printed, and the row stays as far as the bind got.
 */
package app.home.delegates

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import common.PagingConfig
import common.ViewUtils.setVisible
import com.qualaro.model.AppConstants
import com.qualaro.model.CartItem
import com.qualaro.model.ProductOption
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import utils.Utils
import analytics.AnalyticsEvent
import items.DisplayableItem
import items.ProductGridItem
import com.qualaro.robin.kotlin.ui.productlist.ProductListAdapter
import app.databinding.SliderWidgetAltBinding
import utils.TrackingUtils
import analytics.AnalyticsTracker

fun productGridAdapterDelegate(
    activity: Activity?,
    listener: (CartItem, ProductListAdapter) -> Unit
): AdapterDelegate<List<DisplayableItem>> =
    adapterDelegateViewBinding<DisplayableItem, DisplayableItem, SliderWidgetAltBinding>(
        viewBinding = { inflater: LayoutInflater, parent: ViewGroup -> SliderWidgetAltBinding.inflate(inflater, parent, false) },
        on = { item: DisplayableItem, _, _ -> item is ProductGridItem },
        block = {
            val adapter = ProductListAdapter().apply {
                setTitle(AppConstants.EMPTY_STRING)
                // false puts the shared ProductListAdapter in its non-carousel mode, unlike the
                // carousel delegate.
                setCarousel(false)
            }
            binding.sliderList.apply {
                // Nested scrolling is turned off, so this grid does not dispatch its own nested
                // scrolls to the enclosing list.
                isNestedScrollingEnabled = false
                // Span count is fixed when the holder is created: for example, a tablet shows 8
                // products as 2 rows of 4, and a phone shows them as 4 rows of 2.
                layoutManager = if (Utils.isTablet(context))
                    GridLayoutManager(context, 4)
                else
                    GridLayoutManager(context, 2)
                this.adapter = adapter
            }
            bind { payloads ->
                try {

                    // A "Reload" payload only clears the title and refreshes the list
                    if (payloads.isNotEmpty() && payloads[0] == "Reload") {
                        adapter.setTitle(AppConstants.EMPTY_STRING)
                        // Returning after the refresh keeps the products, styling and listener
                        // from the last full bind.
                        adapter.notifyDataSetChanged()
                        return@bind
                    }

                    val data = item as ProductGridItem
                    val widget = data.widget ?: return@bind

                    if (!widget.isShow) {
                        setVisible(itemView, false)
                        return@bind
                    }

                    // Unlike the carousel, a hidden title is neither cleared nor updated here, so
                    // titleViewAll keeps whatever it last showed.
                    if (widget.isShowTitle) {
                        if (widget.title.has("headerBottomPadding")) {
                            binding.titleViewAll.setPadding(
                                0,
                                0,
                                0,
                                Utils.dpToPx(widget.title.getInt("headerBottomPadding"))
                            )
                        }
                        // The count comes from allProducts, while the grid itself shows
                        // data.products.
                        binding.titleViewAll.updateTitle(widget, data.allProducts.size)
                    }

                    // The widget is bound before styling and items, as in the carousel delegate.
                    adapter.bindWidget(widget, context)

                    val config = widget.addOnConfig
                    // A recycled row drops the padding, background and border of its previous bind.
                    binding.container.setPadding(0, 0, 0, 0)
                    binding.container.background = null
                    binding.sliderList.setPadding(0, 0, 0, 0)
                    binding.titleViewAll.background = null
                    // Inside run, has, getInt and optBoolean read from config. A null config skips
                    // all styling and leaves the cleared defaults.
                    config?.run {
                        if (has("padding")) {
                            // Unlike headerBottomPadding, this value is applied as raw pixels on
                            // all four sides.
                            val p = getInt("padding")
                            // If the value is not numeric, getInt throws JSONException. That jumps
                            // to the outer catch, skipping the listener, the items and visibility.
                            binding.container.setPadding(p, p, p, p)
                        }
                        // An unparseable colour is skipped, and the rest of the setup still runs.
                        if (has("bgColor")) {
                            try {
                                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB.
                                binding.container.setBackgroundColor(
                                    Color.parseColor(widget.addOnConfig.getString("bgColor"))
                                )
                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                            }
                        }
                        // The border is a 1dp inset on the left, right and bottom of the list. The
                        // top edge gets it only when no title sits above it: with a title the top
                        // is 0, without one it is the same 1dp.
                        if (config.optBoolean("border_enabled", false)) {
                            val padding = Utils.dpToPx(1.0)
                            binding.sliderList.setPadding(
                                padding,
                                if (!widget.isShowTitle) padding else 0,
                                padding,
                                padding
                            )
                            // A title without text_bg_color gets a white fill, "#FFFFFF".
                            val textBgColor = if (widget.title.has("text_bg_color"))
                                widget.title.getString("text_bg_color")
                            else "#FFFFFF"
                            // The title background is built from a fixed grey, "#DDDDDD", and the
                            // chosen title colour.
                            binding.titleViewAll.background =
                                Utils.createGradientBackground("#DDDDDD", textBgColor)
                        }
                    }

                    // The cart listener and items are set after styling, so an exception in the
                    // styling above leaves the previous bind's products in place.
                    adapter.setListener(listener)
                    adapter.setItems(data.products)
                    adapter.setOnItemClickListener(object : ProductListAdapter.OnItemClickListener {
                        override fun onItemClick(position: Int) {
                            // item is read when the tap happens, so the position indexes the
                            // products of the item the holder currently shows.
                            val product = (item as ProductGridItem).products[position]
                            val collectionId = widget.addOnConfig.optString(
                                "collection_id",
                                AppConstants.EMPTY_STRING
                            )
                            TrackingUtils.trackProductClick(
                                context,
                                product,
                                widget.addonName,
                                collectionId
                            )
                            val option = ProductOption().apply {
                                name = product.name
                                value = product.productID
                            }
                            // Unlike the carousel, the analytics event is logged after the click
                            // is tracked.
                            AnalyticsTracker.logEvent(AnalyticsEvent.HOME, widget.widgetType)
                            // Without an activity the tap is still tracked and logged, but there
                            // is no navigation.
                            activity?.let {
                                PagingConfig.navigate(option, context, widget, it, "Product", false)
                            }
                        }
                    })

                    // The row is shown only when every step above succeeded. Otherwise it keeps
                    // the visibility from its previous bind.
                    setVisible(itemView, true)
                } catch (e: Exception) {
                    // Failures from the cast, JSON reads or adapter calls are printed here and go
                    // no further.
                    e.printStackTrace()
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
