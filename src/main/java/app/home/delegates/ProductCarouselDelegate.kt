/*
 * Builds the adapter delegate for a horizontal product carousel row. One ProductListAdapter is
 * created for each view holder when the block runs, and every bind of that holder reuses it. Each
 * full bind feeds it the current widget, cart listener and products, then sets a click handler
 * that logs analytics, tracks the click and navigates to the product. A "Reload" payload takes a
 * short path that only resets the adapter's title and redraws it. Exceptions during binding are
 * printed and swallowed, so the row stays in whatever state it had reached.
 */
package app.home.delegates

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.PagingConfig
import common.ViewUtils.setVisible
import com.qualaro.model.AppConstants
import com.qualaro.model.CartItem
import com.qualaro.model.ProductOption
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import utils.TrackingUtils
import utils.Utils
import analytics.AnalyticsTracker
import analytics.AnalyticsEvent
import items.DisplayableItem
import org.json.JSONObject
import items.ProductCarouselItem
import com.qualaro.robin.kotlin.ui.productlist.ProductListAdapter
import app.databinding.SliderWidgetBinding

/**
 * The listener is handed to each carousel's adapter unchanged. When activity is null, item clicks
 * still log and track but do not navigate.
 */
fun productCarouselAdapterDelegate(
    activity: Activity?,
    listener: (CartItem, ProductListAdapter) -> Unit
): AdapterDelegate<List<DisplayableItem>> =
    adapterDelegateViewBinding<DisplayableItem, DisplayableItem, SliderWidgetBinding>(
        viewBinding = { inflater: LayoutInflater, parent: ViewGroup -> SliderWidgetBinding.inflate(inflater, parent, false) },
        on = { item: DisplayableItem, _, _ -> item is ProductCarouselItem },
        block = {
            val adapter = ProductListAdapter().apply {
                // These calls run once per created holder, not once per bind, so they set the
                // adapter's starting state.
                setTitle(AppConstants.EMPTY_STRING)
                setCarousel(true)
            }
            binding.sliderList.apply {
                // Products scroll horizontally in list order (not reversed), which makes the list
                // a carousel.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                this.adapter = adapter
            }
            bind { payloads ->
                try {

                    // A "Reload" payload only clears the title and refreshes the list
                    if (payloads.isNotEmpty() && payloads[0] == "Reload") {
                        adapter.setTitle(AppConstants.EMPTY_STRING)
                        // Returning here skips the widget, product and listener setup, so the
                        // adapter keeps the data from the last full bind.
                        adapter.notifyDataSetChanged()
                        return@bind
                    }

                    val data = item as ProductCarouselItem
                    // Without a widget the bind stops and the view keeps its previous state.
                    val widget = data.widget ?: return@bind

                    if (!widget.isShow) {
                        setVisible(itemView, false)
                        return@bind
                    }

                    try {
                        if (widget.isShowTitle) {
                            // Only the bottom edge is padded, with the value passed through
                            // Utils.dpToPx. If getInt fails on a non-numeric value, the catch
                            // below prints it, and the adapter setup that follows is skipped.
                            if (widget.title.has("headerBottomPadding")) {
                                binding.titleViewAll.setPadding(
                                    0,
                                    0,
                                    0,
                                    Utils.dpToPx(widget.title.getInt("headerBottomPadding"))
                                )
                            }
                            // The count shown in the title comes from allProducts, while the
                            // adapter receives data.products, so the two sizes can differ.
                            binding.titleViewAll.updateTitle(widget, data.allProducts.size)

                        } else {
                            // Assigning a fresh JSONObject changes the widget object itself, so
                            // later binds of the same item also see the empty title.
                            widget.title = JSONObject()
                            binding.titleViewAll.updateTitle(widget, data.allProducts.size)
                        }

                        // bindWidget runs before the listener and items are set, so the adapter
                        // has this widget when the new products arrive.
                        adapter.bindWidget(widget, context)
                        adapter.setListener(listener)
                        adapter.setItems(data.products)
                        adapter.setOnItemClickListener(object :
                            ProductListAdapter.OnItemClickListener {
                            override fun onItemClick(position: Int) {
                                AnalyticsTracker.logEvent(
                                    AnalyticsEvent.HOME,
                                    widget.widgetType
                                )
                                // item is read when the tap happens, not when the listener is set,
                                // so the position indexes the products of the item the holder
                                // shows at that moment.
                                val product = (item as ProductCarouselItem).products[position]
                                // If no collection_id is set, tracking receives the empty string.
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
                                // The product becomes a ProductOption with its name and productID
                                // as value, the same shape the category grid passes to navigate.
                                val option = ProductOption().apply {
                                    name = product.name
                                    value = product.productID
                                }
                                // Logging and tracking have already run by this point, so a null
                                // activity only skips navigation.
                                activity?.let {
                                    PagingConfig.navigate(
                                        option,
                                        context,
                                        widget,
                                        it,
                                        "Product",
                                        false
                                    )
                                }
                            }
                        })
                    } catch (e: Exception) {
                        // The visibility step below has its own try, so the row is still shown
                        // after a failure in the title or adapter setup.
                        e.printStackTrace()
                    }

                    try {
                        setVisible(itemView, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } catch (e: Exception) {
                    // Exceptions from the reload path, the cast or the widget checks end up here
                    // and are only printed.
                    e.printStackTrace()
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
