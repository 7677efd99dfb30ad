/*
 * Supplies a RecyclerView adapter delegate for home-feed rows whose item is a ListWidgetItem,
 * built with the adapterdelegates4 view-binding DSL. createListDelegate ties three parts together:
 * ListBinder inflates the row layout, ListInflaterProvider supplies the inflater from the parent's
 * context, and ListItemBinding registers the bind callback that fills the row. On each bind the
 * callback reads the item's widget, applies its title and addOnConfig margins to the list view,
 * hands over the item's entries and routes clicks to the caller's listener. A widget with isShow
 * false hides the row.
 */
package app.home.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TemplateSimpleListWidgetBinding
import common.ViewUtils
import com.lushlilyboutique.R
import com.qualaro.model.WidgetItem
import com.qualaro.robin.kotlin.logger
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import utils.Utils
import homeitems.ListWidgetItem
import androidx.core.content.ContextCompat
import android.widget.AdapterView
import android.widget.LinearLayout
import android.view.View
import items.DisplayableItem

object ListWidgetDelegates {

    @JvmStatic
    fun createListDelegate(
        context: Context,
        listener: (WidgetItem) -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> {
        // The on predicate checks only the item's type, so any ListWidgetItem matches this
        // delegate regardless of its position or neighbours.
        return adapterDelegateViewBinding(
            viewBinding = ListBinder,
            on = { entity: DisplayableItem, items: List<DisplayableItem>, position: Int -> entity is ListWidgetItem },
            block = ListItemBinding(context, listener),
            layoutInflater = ListInflaterProvider,
        )
    }

    class ListItemBinding(
        val context: Context,
        val listener: (WidgetItem) -> Unit,
    ) : Function1<AdapterDelegateViewBindingViewHolder<ListWidgetItem, TemplateSimpleListWidgetBinding>, Unit> {

        /**
         * The DSL calls this once per created view holder and reruns the lambda given to bind on
         * each bind, so context and listener are shared by all rows this delegate makes.
         */
        override fun invoke(holder: AdapterDelegateViewBindingViewHolder<ListWidgetItem, TemplateSimpleListWidgetBinding>) {
            holder.bind {
                // A null widget returns before any visibility change, so the row keeps whatever
                // visibility its previous bind left.
                val widget = holder.item.widget ?: return@bind
                if (widget.isShow) {
                    val binding = holder.binding
                    binding.titleWidget.setTitle(widget.title, widget.addOnConfig, widget.isShowTitle)

                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Example: addOnConfig {"padding": 8, "left_padding": 4} sets a margin of 8 on
                    // every side, used as given, then replaces the start margin with Utils.dp(4).
                    // If a getInt throws, the margins set so far remain and params is still
                    // applied below.
                    try {
                        binding.simpleList.background = ContextCompat.getDrawable(context, R.color.white)
                        if (widget.addOnConfig.has("padding")) {
                            val padding = widget.addOnConfig.getInt("padding")
                            params.setMargins(padding, padding, padding, padding)
                        }
                        if (widget.addOnConfig.has("left_padding")) {
                            val leftPadding = widget.addOnConfig.getInt("left_padding")
                            params.marginStart = Utils.dp(leftPadding)
                        }
                    } catch (e: Exception) {
                        logger.logException(e, false)
                        e.printStackTrace()
                    }
                    binding.simpleList.layoutParams = params
                    binding.simpleList.setItems(holder.item.items, widget)

                    // holder.item is read at click time, so the position indexes the entries of
                    // the item bound when the tap happens; each bind sets a new listener over the
                    // old one.
                    binding.simpleList.setOnItemClickListener { adapterView: AdapterView<*>?, view: View?, position: Int, id: Long -> listener(holder.item.items[position]) }

                    ViewUtils.setVisible(holder.itemView, true)
                } else {
                    ViewUtils.setVisible(holder.itemView, false)
                }
            }
        }
    }

    internal object ListInflaterProvider : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(viewGroup: ViewGroup): LayoutInflater {
            return LayoutInflater.from(viewGroup.context)
        }
    }

    internal object ListBinder : Function2<LayoutInflater, ViewGroup, TemplateSimpleListWidgetBinding> {
        override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup): TemplateSimpleListWidgetBinding {
            return TemplateSimpleListWidgetBinding.inflate(layoutInflater, viewGroup, false)
        }
    }
}
