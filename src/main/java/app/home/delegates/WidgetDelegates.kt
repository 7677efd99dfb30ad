/*
 * Builds a RecyclerView adapter delegate for WidgetListItem rows that show a countdown timer
 * widget. On bind, WidgetBindingListener builds a single DynamicObject from the widget's
 * addOnConfig keys and the title's name. It passes that object to the countdown view along with a
 * click listener. The click listener forwards taps to PagingConfig.handleClick using the "Banner"
 * source label. The rendered field lets repeat binds of the same widget instance skip this setup
 * and only set visibility.
 */
package app.home.delegates

import items.DisplayableItem
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import com.qualaro.robin.kotlin.customWidget.countdowntimer.CountDownTimerWidget
import common.PagingConfig
import common.setVisible
import app.databinding.TemplateCountdownWidgetBinding
import homeitems.WidgetListItem

object WidgetDelegates {

    object WidgetBinder: Function2<LayoutInflater, ViewGroup, TemplateCountdownWidgetBinding> {
        override fun invoke(
            layoutInflater: LayoutInflater,
            root: ViewGroup
        ): TemplateCountdownWidgetBinding {
            return TemplateCountdownWidgetBinding.inflate(layoutInflater, root, false)
        }
    }

    object WidgetInflater: Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

    /**
     * Bind callback for one view holder. Its rendered field is per holder, so a recycled holder
     * sets up again when handed a different widget.
     */
    private class WidgetBindingListener(
        val holder: AdapterDelegateViewBindingViewHolder<WidgetListItem, TemplateCountdownWidgetBinding>,
        private val context: Context,
        private val activity: Activity?
    ) : Function1<List<*>, Unit> {

        /**
         * The widget this holder last set up. Once setup succeeds, later binds of the same widget
         * only toggle visibility; a bind of another widget sets the row up again.
         */
        private var rendered: HomeWidget? = null
        override fun invoke(it: List<*>) {

            // With no widget, the row is hidden.
            val widget = holder.item.widget ?: return holder.itemView.setVisible(false)
            val isShow = widget.isShow

            if (isShow) {
                // Compared by identity, so a new HomeWidget instance with identical content still
                // triggers a full setup.
                if (rendered !== widget) {
                    // The countdown view always gets a list of exactly one object here.
                    val dynamicObjects = mutableListOf<DynamicObject>()

                    // Any exception leaves rendered as it was, so the next bind tries the setup again.
                    try {
                        val dynamicObject = DynamicObject().apply {
                            this.widget = widget
                        }
                        // With no addOnConfig nothing is drawn, yet rendered is still set.
                        widget.addOnConfig?.let { addOnConfig ->
                            if (addOnConfig.has("aspectRatio")) {
                                // getDouble also accepts a numeric string such as "1.5". A
                                // non-numeric value throws JSONException, which the catch below
                                // absorbs.
                                dynamicObject.aspectRatio = addOnConfig.getDouble("aspectRatio")
                            }

                            if (addOnConfig.has("end_time")) {
                                dynamicObject.endTime = addOnConfig.getString("end_time")
                            }

                            if (addOnConfig.has("overlay_strings")) {
                                dynamicObject.overlayString =
                                    addOnConfig.getJSONArray("overlay_strings")
                            }

                            if (addOnConfig.has("type")) {
                                dynamicObject.type = addOnConfig.getString("type")
                            }

                            if (addOnConfig.has("value")) {
                                dynamicObject.value = addOnConfig.getString("value")
                            }

                            if (addOnConfig.has("imageUrl")) {
                                dynamicObject.imageUrl = addOnConfig.getString("imageUrl")
                            }

                            // The title is read inside the addOnConfig block, so the name is
                            // copied only when addOnConfig exists.
                            if (widget.title.has("name")) {
                                dynamicObject.name = widget.title.getString("name")
                            }

                            dynamicObjects.add(dynamicObject)

                            // Only now does the view receive data, after every key has been read,
                            // so a parse failure above leaves the view unchanged.
                            holder.binding.countdownWidget.setData(context, dynamicObjects)
                            // Replaces any previous click listener with one bound to this widget.
                            holder.binding.countdownWidget.setOnItemClickedListener(
                                WidgetItemClickListener(activity, context, widget)
                            )
                        }
                        rendered = widget
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                holder.itemView.setVisible(true)
            } else {
                holder.itemView.setVisible(false)
            }
        }

        /**
         * Carries the widget and activity captured at setup into each countdown click.
         */
        private class WidgetItemClickListener(
            val activity: Activity?,
            val context: Context,
            val widget: HomeWidget
        ) :
            CountDownTimerWidget.OnItemClickedListener {
            override fun onItemClicked(dynamicObject: DynamicObject) {
                // With no activity a click does nothing.
                activity?.let {
                    PagingConfig.handleClick(
                        dynamicObject,
                        context,
                        widget,
                        it,
                        "Banner",
                        true
                    )
                }
            }
        }
    }

    @JvmStatic
    fun create(context: Context, activity: Activity?) =
        adapterDelegateViewBinding<WidgetListItem, DisplayableItem, TemplateCountdownWidgetBinding>(WidgetBinder, {
            item,_,_ -> item is WidgetListItem
    }, WidgetInflater) {
        // One listener per view holder, each with its own rendered state.
        bind(WidgetBindingListener(this, context, activity))
    }
}
