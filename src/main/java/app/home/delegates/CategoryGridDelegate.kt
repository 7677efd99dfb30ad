/*
 * Builds the adapter delegate that draws category grid rows in the home list. It claims
 * CategoryWidgetItem entries and hides rows whose widget is switched off. Otherwise it passes the
 * items and add-on config to the grid view. A tap on a cell goes through the local click helper,
 * which turns the tapped position into a ProductOption and asks PagingConfig to navigate.
 */
package app.home.delegates

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import common.PagingConfig
import common.ViewUtils.setVisible
import com.qualaro.model.HomeWidget
import com.qualaro.model.ProductOption
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import utils.Utils
import items.DisplayableItem
import items.CategoryWidgetItem
import app.databinding.CategoryWidgetBinding

fun categoryGridAdapterDelegate(
    activity: Activity?,
): AdapterDelegate<List<DisplayableItem>> {

    // Looks up the tapped entry by the position the grid reports. The cast throws if that entry is
    // not a ProductOption, and an index outside the list throws as well.
    fun onItemClicked(
        dynamicObjects: ArrayList<Any>,
        context: Activity?,
        widget: HomeWidget,
        position: Int,
    ) {
        // With no activity there is nothing to navigate from, so the tap is dropped.
        context ?: return
        val selectedItem = dynamicObjects[position] as ProductOption
        PagingConfig.navigate(selectedItem, context, widget, context, "Category Grid", true)
    }

    return adapterDelegateViewBinding<DisplayableItem, DisplayableItem, CategoryWidgetBinding>(
        viewBinding = { inflater: LayoutInflater, parent: ViewGroup -> CategoryWidgetBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is CategoryWidgetItem },
        block = {
            bind {
                val data = item as CategoryWidgetItem
                // A row without a widget returns before any binding, so the view keeps what its
                // last bind left, including its visibility.
                val widget = data.widget ?: return@bind
                if (widget.isShow) {
                    val addonConfig = widget.addOnConfig
                    binding.titleViewAll.setTitle(widget.title, addonConfig, widget.isShowTitle)
                    val dynamicObjects = data.items
                    binding.categoryList.bindItems(
                        dynamicObjects,
                        widget.addOnConfig,
                        Utils.isLargeScreen()
                    )
                    // A new listener is set on every bind, capturing this bind's list and widget.
                    binding.categoryList.setOnItemClickedListener {
                        onItemClicked(dynamicObjects, activity, widget, it)
                    }
                    setVisible(itemView, true)
                } else {
                    setVisible(itemView, false)
                }
            }
        },
        layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )
}
