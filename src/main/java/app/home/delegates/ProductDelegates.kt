package app.home.delegates

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.HeaderWidgetBinding
import utils.setVisible
import com.qualaro.model.AppConfig
import com.qualaro.robin.activity.HomeActivity
import d5.b_2
import adapter.DisplayableItem
import items.ProductWidgetItem

/* ------------------------------------------------------------- */
/* ProductDelegate - product header widget                        */
/* ------------------------------------------------------------- */
object ProductDelegates {
    fun createDelegate(
        context: Context,
        isNativeCheckout: Boolean,

        ): b_2<List<DisplayableItem>> {
        val delegate = e5.b_2(
            ProductBindingInflater,
            { item, _, _ -> item is ProductWidgetItem },
            {
                a {
                    val w = d().widget() ?: return@a

                    if (!w.isShow) {
                        setVisible(itemView, false)
                        return@a
                    }
                    b().headerLayout.bind(context as Activity?, context, w, isNativeCheckout)
                    if (AppConfig.nativeCheckoutEnabled && isNativeCheckout) {
                        HomeActivity.pendingCheckoutView = b().headerLayout
                    }
                    setVisible(itemView, true)
                }
            },
            ProductInflaterFactory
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
            return HeaderWidgetBinding.inflate(inflater, parent, false)
        }
    }

    object ProductInflaterFactory : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

}
