/*
 * Builds a RecyclerView adapter delegate that renders BannerListItem rows into a
 * BannerWidgetBinding. create passes BannerBinder to inflate the binding and BannerInflater to
 * take a LayoutInflater from the parent's context. It registers a BannerBindingListener as the
 * bind callback. On each bind the listener fills the title and banner list from the item's widget,
 * or hides the row. It also swaps in a fresh touch listener, so a tap on a banner goes through
 * PagingConfig.handleClick with the tapped item.
 */
package app.home.delegates

import items.DisplayableItem
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualaro.robin.kotlin.logger
import com.qualaro.widget.horizontalview.HorizontalItemTouchListener
import common.PagingConfig
import common.setVisible
import app.databinding.BannerWidgetBinding
import homeitems.BannerListItem
import utils.DisplaySettings

object BannerDelegates {
    /**
     * Bind callback for one view holder; it lives as long as the holder and keeps the touch
     * listener across rebinds.
     */
    class BannerBindingListener(
        val holder: AdapterDelegateViewBindingViewHolder<BannerListItem, BannerWidgetBinding>,
        private val context: Context,
        private val activity: Activity?
        ) : Function1<List<*>, Unit> {
        // The row's one touch listener: a bind replaces the previous bind's.
        private var touchListener: HorizontalItemTouchListener? = null

        /**
         * The payload list is ignored; every bind redraws the whole row.
         */
        override fun invoke(it: List<*>) {
            // A null widget returns before any visibility change, so the row keeps whatever
            // visibility its previous bind left.
            val widget = holder.item.widget ?: return
            val isShow = widget.isShow

            if (isShow) {
                try {
                    holder.binding.titleWidget.setTitle(
                        widget.title,
                        widget.addOnConfig,
                        widget.isShowTitle
                    )
                    holder.binding.bannerList.setItems(
                        holder.item.items, widget.addOnConfig, DisplaySettings.isLargeScreen()
                    )
                    // The old listener is removed first; otherwise each rebind would stack another
                    // listener and one tap would fire several clicks.
                    touchListener?.let(holder.binding.bannerList::removeOnItemTouchListener)
                    holder.binding.bannerList.addOnItemTouchListener(
                        HorizontalItemTouchListener(
                            context
                        ) { _, position ->
                            activity?.let {
                                // holder.item is read at tap time, so position indexes the items
                                // of whatever item is bound when the tap happens.
                                val item = holder.item.items[position]
                                PagingConfig.handleClick(
                                    item,
                                    context,
                                    widget,
                                    it,
                                    "Banner",
                                    true
                                )
                            }
                        }.also { touchListener = it }
                    )
                } catch (e: Exception) {
                    // A failure part way through is only logged, and the row is still shown below
                    // with whatever was set before the failure.
                    logger.logException(e, false)
                    e.printStackTrace()
                }
                holder.itemView.setVisible(true)
            } else {
                holder.itemView.setVisible(false)
            }
        }
    }

    object BannerBinder: Function2<LayoutInflater, ViewGroup, BannerWidgetBinding> {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup):
                BannerWidgetBinding {
            // attachToParent is false because the RecyclerView attaches the view itself.
            return BannerWidgetBinding.inflate(layoutInflater, root, false)
        }
    }

    object BannerInflater : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

    @JvmStatic
    fun create(context: Context, activity: Activity?) =
        adapterDelegateViewBinding<BannerListItem, DisplayableItem, BannerWidgetBinding>(
        BannerBinder, {item,_,_ -> item is BannerListItem} , BannerInflater
    ) {
        // One listener per view holder, so each holder has its own touchListener field.
        bind(BannerBindingListener(this, context, activity))
    }
}
