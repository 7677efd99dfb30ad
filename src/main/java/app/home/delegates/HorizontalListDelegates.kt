package app.home.delegates

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.HorizontalDynamicListBinding
import utils.ColorUtils
import utils.setVisible
import com.qualaro.model.CartItem
import com.qualaro.model.DynamicObject
import com.qualaro.widget.horizontalview.HorizontalRecyclerView
import d5.b_2
import helpers.WidgetNavigator
import analytics.AnalyticsTracker
import events.AnalyticsEvent
import adapter.DisplayableItem
import items.HorizontalWidgetItem

/* ------------------------------------------------------------- */
/* HorizontalListDelegate - Horizontal Dynamic List               */
/* ------------------------------------------------------------- */
object HorizontalListDelegates {

    fun createDelegate(
        context: Context,
        activity: Activity
    ): b_2<List<DisplayableItem>> {

        return e5.b_2(
            HorizontalBindingInflater,
            { item, _, _ -> item is HorizontalWidgetItem },
            {
                a {
                    try {
                        val w = d().widget() ?: return@a
                        if (!w.isShow) {
                            setVisible(itemView, false)
                            return@a
                        }

                        // ---- Title
                        b().titleWidget.bind(w.title, w.addOnConfig, w.isShowTitle)

                        // ---- Setup list
                        b().dynamicList.setData(context, w,
                            d().products())
                        b().dynamicList.setHasFixedSize(true)
                        b().dynamicList.setOnItemClickedListener(object :
                            HorizontalRecyclerView.OnItemClickedListener {
                            override fun onItemClicked(position: Int) {
                                // Analytics
                                AnalyticsTracker.logEvent(
                                    AnalyticsEvent.HOME,
                                    w.widgetType
                                )
                                WidgetNavigator.openDynamicObject(
                                    activity, context,
                                    d().products()[position] as DynamicObject,
                                    "Horizontal Dynamic List"
                                )
                            }

                            override fun onItemLongClicked(position: Int) {}
                            override fun onAddToCart(cartItem: CartItem, isCartEnabled: Boolean) {}
                            override fun onProductSelected(product: CartItem) {}
                            override fun onPositionChanged(position: Int) {}
                        })

                        // ---- Background color
                        if (w.addOnConfig.has("bgColor")) {
                            if(ColorUtils.isValidColor(w.addOnConfig.getString("bgColor"))) {
                                b().dynamicList.setBackgroundColor(
                                    Color.parseColor(
                                        w.addOnConfig.getString("bgColor")
                                    )
                                )
                            }
                            if (w.addOnConfig.has("bgAlpha")) {
                                b().dynamicList.background
                                    .alpha = w.addOnConfig.getInt("bgAlpha")
                            }
                        }

                        setVisible(itemView, true)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            },
            HorizontalInflaterFactory
        )
    }

    // --- Inflater
    private object HorizontalBindingInflater :
        Function2<LayoutInflater, ViewGroup, HorizontalDynamicListBinding> {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): HorizontalDynamicListBinding {
            return HorizontalDynamicListBinding.inflate(inflater, parent,false)
        }
    }
    object HorizontalInflaterFactory : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
