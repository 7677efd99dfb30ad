/*
 * Builds the list-row renderer for HorizontalWidgetItem: the delegate claims only that item type,
 * inflates HorizontalDynamicListBinding through HorizontalBindingInflater with an inflater from
 * HorizontalInflaterFactory, and fills the row on every bind. Each bind reads the item's widget,
 * hides the row when the widget is not to be shown, and otherwise sets the title, the product
 * list, a tap listener and an optional background taken from the widget's addOnConfig. A tap logs
 * a HOME analytics event with the widget type and then opens the tapped product through
 * WidgetNavigator.
 */
package app.home.delegates

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.HorizontalDynamicListBinding
import utils.ColorUtils
import common.ViewUtils.setVisible
import com.qualaro.model.CartItem
import com.qualaro.model.DynamicObject
import com.qualaro.widget.horizontalview.HorizontalRecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import common.WidgetNavigator
import analytics.AnalyticsTracker
import analytics.AnalyticsEvent
import items.DisplayableItem
import items.HorizontalWidgetItem

/* ------------------------------------------------------------- */
/* HorizontalListDelegate - Horizontal Dynamic List               */
/* ------------------------------------------------------------- */
object HorizontalListDelegates {

    /**
     * The context and activity passed here are captured by every bind and every tap listener, so
     * they stay referenced for as long as the delegate and its rows live.
     */
    fun createDelegate(
        context: Context,
        activity: Activity
    ): AdapterDelegate<List<DisplayableItem>> {

        // Because the on check accepts only HorizontalWidgetItem, item inside bind is already
        // typed as that class and no cast is needed.
        return adapterDelegateViewBinding<HorizontalWidgetItem, DisplayableItem, HorizontalDynamicListBinding>(
            viewBinding = HorizontalBindingInflater,
            on = { item, _, _ -> item is HorizontalWidgetItem },
            block = {
                bind {
                    // Every step sits inside one try, so a malformed config value only prints a
                    // stack trace; steps that ran before the throw stay applied, and the final
                    // setVisible(true) is skipped.
                    try {
                        // A null widget returns without touching visibility, so a recycled row
                        // keeps whatever visibility its previous binding left.
                        val w = item.widget() ?: return@bind
                        // A hidden widget stops the bind before any title or data is set.
                        if (!w.isShow) {
                            setVisible(itemView, false)
                            return@bind
                        }

                        // ---- Title
                        binding.titleWidget.setTitle(w.title, w.addOnConfig, w.isShowTitle)

                        // ---- Setup list
                        binding.dynamicList.setData(context, w,
                            item.products())
                        binding.dynamicList.setHasFixedSize(true)
                        // A new listener is built on every bind and captures that bind's w and
                        // item, so taps report the widget currently shown in this row.
                        binding.dynamicList.setOnItemClickedListener(object :
                            HorizontalRecyclerView.OnItemClickedListener {
                            // Runs at tap time, outside the bind's try block. position indexes
                            // item.products() as read at that moment, and the element must be a
                            // DynamicObject for the cast to succeed.
                            override fun onItemClicked(position: Int) {
                                // Analytics
                                AnalyticsTracker.logEvent(
                                    AnalyticsEvent.HOME,
                                    w.widgetType
                                )
                                // Analytics is logged first, so the event is recorded even when
                                // opening the target fails.
                                WidgetNavigator.openDynamicObject(
                                    activity, context,
                                    item.products()[position] as DynamicObject,
                                    "Horizontal Dynamic List"
                                )
                            }

                            // These empty callbacks mean long-clicks, add-to-cart, product
                            // selection and position changes have no effect for this widget.
                            override fun onItemLongClicked(position: Int) {}
                            override fun onAddToCart(cartItem: CartItem, isCartEnabled: Boolean) {}
                            override fun onProductSelected(product: CartItem) {}
                            override fun onPositionChanged(position: Int) {}
                        })

                        // ---- Background color
                        if (w.addOnConfig.has("bgColor")) {
                            // The color is applied only when ColorUtils.isValidColor accepts the
                            // string, because Color.parseColor throws IllegalArgumentException on
                            // text it cannot parse.
                            if(ColorUtils.isValidColor(w.addOnConfig.getString("bgColor"))) {
                                binding.dynamicList.setBackgroundColor(
                                    Color.parseColor(
                                        w.addOnConfig.getString("bgColor")
                                    )
                                )
                            }
                            // bgAlpha is read only inside the bgColor branch and is applied even
                            // when the color was rejected; it then acts on whatever background the
                            // list already has. Drawable alpha runs from 0 to 255, e.g. 128 for
                            // about half opacity.
                            if (w.addOnConfig.has("bgAlpha")) {
                                binding.dynamicList.background
                                    .alpha = w.addOnConfig.getInt("bgAlpha")
                            }
                        }

                        // The row is shown only after every step above has completed.
                        setVisible(itemView, true)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            },
            layoutInflater = HorizontalInflaterFactory
        )
    }

    // --- Inflater
    private object HorizontalBindingInflater :
        Function2<LayoutInflater, ViewGroup, HorizontalDynamicListBinding> {
        /**
         * Passing parent with attachToParent false gives the row its layout params while leaving
         * attachment to the RecyclerView.
         */
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): HorizontalDynamicListBinding {
            return HorizontalDynamicListBinding.inflate(inflater, parent,false)
        }
    }
    /**
     * The inflater comes from the parent's context, so the row inflates with the parent's theme.
     */
    object HorizontalInflaterFactory : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
