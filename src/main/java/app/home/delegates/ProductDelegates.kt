/*
 * Builds the list-row renderer for ProductWidgetItem, which hands the widget and the
 * isNativeCheckout flag to the header layout in HeaderWidgetBinding. When native checkout is on
 * both in AppConfig and for this delegate, each bind also stores its header layout in
 * HomeActivity.pendingCheckoutView. That static slot is shared, so the most recent such bind
 * overwrites any earlier one.
 */
package app.home.delegates

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.HeaderWidgetBinding
import common.ViewUtils.setVisible
import com.qualaro.model.AppConfig
import com.qualaro.robin.activity.HomeActivity
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import items.DisplayableItem
import items.ProductWidgetItem

/* ------------------------------------------------------------- */
/* ProductDelegate - product header widget                        */
/* ------------------------------------------------------------- */
object ProductDelegates {
    /**
     * context is cast to Activity inside bind, so callers must pass an Activity.
     */
    fun createDelegate(
        context: Context,
        isNativeCheckout: Boolean,

        ): AdapterDelegate<List<DisplayableItem>> {
        val delegate = adapterDelegateViewBinding<ProductWidgetItem, DisplayableItem, HeaderWidgetBinding>(
            viewBinding = ProductBindingInflater,
            on = { item, _, _ -> item is ProductWidgetItem },
            block = {
                bind {
                    // A null widget returns without touching visibility, so a recycled row keeps
                    // its earlier state.
                    val w = item.widget() ?: return@bind

                    if (!w.isShow) {
                        setVisible(itemView, false)
                        return@bind
                    }
                    // The header is bound before the row is made visible, so it never appears with
                    // stale data from a previous item.
                    binding.headerLayout.bind(context as Activity?, context, w, isNativeCheckout)
                    if (AppConfig.nativeCheckoutEnabled && isNativeCheckout) {
                        // Stores a reference to a live view; only the last qualifying bind is
                        // kept.
                        HomeActivity.pendingCheckoutView = binding.headerLayout
                    }
                    setVisible(itemView, true)
                }
            },
            layoutInflater = ProductInflaterFactory
        )

        return delegate
    }

    // --- Inflater
    private object ProductBindingInflater :
        Function2<LayoutInflater, ViewGroup, HeaderWidgetBinding> {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): HeaderWidgetBinding {
            // Passing parent with attachToParent false gives layout params while the RecyclerView
            // attaches the row.
            return HeaderWidgetBinding.inflate(inflater, parent, false)
        }
    }

    /**
     * The inflater comes from the parent's context, so the row inflates with the parent's theme.
     */
    object ProductInflaterFactory : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

}
