/*
 * Provides the adapter delegate for SliderWidgetItem rows: the bind callback applies the widget
 * title, fades the slider in, hands it the item's entries with addOnConfig, and routes taps to
 * WidgetNavigator as replay videos labelled "Slider". SliderBinder and SliderInflaterProvider
 * supply the row binding and inflater; rows whose widget is null or has isShow false are hidden.
 */
package app.home.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TemplateSliderWidgetBinding
import common.ViewUtils
import common.WidgetNavigator
import com.qualaro.model.HomeWidget
import com.qualaro.model.WidgetItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import items.DisplayableItem
import homeitems.SliderWidgetItem

object SliderWidgetDelegates {

    @JvmStatic
    fun createSliderDelegate(activity: Activity?) : AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding(
            viewBinding = SliderBinder,
            on = { entity: DisplayableItem, items: List<DisplayableItem>, position: Int -> entity is SliderWidgetItem },
            block = SliderItemBinding(activity),
            layoutInflater = SliderInflaterProvider,
        )
    }

    class SliderItemBinding(
        val activity: Activity?,
    ) : Function1<AdapterDelegateViewBindingViewHolder<SliderWidgetItem, TemplateSliderWidgetBinding>, Unit> {

        override fun invoke(holder: AdapterDelegateViewBindingViewHolder<SliderWidgetItem, TemplateSliderWidgetBinding>) {
            holder.bind {
                // A null widget hides the row.
                val widget = holder.item.widget ?: return@bind ViewUtils.setVisible(holder.itemView, false)
                if (widget.isShow) {
                    val titleWidget = holder.binding.titleWidget
                    titleWidget.setTitle(widget.title, widget.addOnConfig, widget.isShowTitle)

                    // Alpha is reset to 0 before animating to 1 over 500 ms, so every bind,
                    // including a rebind of the same item, replays the fade from fully
                    // transparent.
                    holder.binding.slider.alpha =  0f
                    holder.binding.slider.animate().alpha(1f).duration = 500
                    holder.binding.slider.setItems(holder.item.items, widget.addOnConfig)
                    // The lambda captures this bind's widget and each bind sets a fresh listener,
                    // so a tap reports the widget of the item bound when the tap happens.
                    holder.binding.slider.setOnItemClickedListener {
                        onSliderItemClicked(
                            activity,
                            widget,
                            it
                        )
                    }
                    ViewUtils.setVisible(holder.itemView, true)
                } else {
                    ViewUtils.setVisible(holder.itemView, false)
                }
            }
        }

        /**
         * The activity serves as both the context and the activity argument, so a null activity
         * leaves nothing to navigate with and the tap is ignored.
         */
        private fun onSliderItemClicked(activity: Activity?, widget: HomeWidget, item: WidgetItem) {
            if (activity != null) {
                WidgetNavigator.openReplayVideo(
                    item,
                    activity,
                    widget,
                    activity,
                    "Slider",
                    true
                )
            }
        }
    }

    internal object SliderInflaterProvider : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(viewGroup: ViewGroup): LayoutInflater {
            return LayoutInflater.from(viewGroup.context)
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the row view itself.
     */
    internal object SliderBinder : Function2<LayoutInflater, ViewGroup, TemplateSliderWidgetBinding> {
        override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup): TemplateSliderWidgetBinding {
            return TemplateSliderWidgetBinding.inflate(layoutInflater, viewGroup, false)
        }
    }
}
