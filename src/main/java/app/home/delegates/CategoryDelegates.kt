/*
 * Builds a RecyclerView adapter delegate for CategoryListItem rows shown in a simple list widget.
 * On each bind, CategoryBindingListener either hides the row or sets up the list. Setup gives it a
 * white background and sets its margins from the widget's "padding" setting. It then fills the
 * list with the item's dynamic objects and routes list clicks to onItemClick. onItemClick looks up
 * the tapped category by position. It opens only categories without children, through Navigator,
 * with "Category Menu" as the source label.
 */
package app.home.delegates

import items.DisplayableItem
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lushlilyboutique.R
import com.qualaro.model.DynamicObject
import com.qualaro.robin.activity.SearchResultsActivity
import com.qualaro.robin.kotlin.logger
import common.setVisible
import app.databinding.TemplateSimpleListWidgetBinding
import homeitems.CategoryListItem
import org.json.JSONException
import utils.Navigator

object CategoryDelegates {

    object CategoryBinder: Function2<LayoutInflater, ViewGroup,
            TemplateSimpleListWidgetBinding> {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup):
                TemplateSimpleListWidgetBinding {
            return TemplateSimpleListWidgetBinding.inflate(layoutInflater, root, false)
        }
    }

    object CategoryInflater : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

    /**
     * Bind callback that holds its holder and context so each bind can read the holder's current
     * item.
     */
    private class CategoryBindingListener(
        val holder: AdapterDelegateViewBindingViewHolder<CategoryListItem, TemplateSimpleListWidgetBinding>,
        private val context: Context
    ) : Function1<List<*>, Unit> {
        override fun invoke(it: List<*>) {

            // A null widget leaves the row untouched, keeping the previous bind's visibility.
            val widget = holder.item.widget
            if (widget != null) {
                when (widget.isShow) {
                    true -> {
                        // New layout params each bind, so margins from a previously bound widget
                        // never carry over.
                        val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )

                        try {
                            // A missing "padding" key gives 0. A value of 12 gives margins of 12
                            // pixels on all four sides, since setMargins takes pixels.
                            val padding = widget.addOnConfig.optInt("padding", 0)
                            holder.binding.simpleList.background = ContextCompat.getDrawable(
                                context,
                                R.color.white
                            )
                            layoutParams.setMargins(padding, padding, padding, padding)
                        } catch (e: JSONException) {
                            logger.logException(e, false)
                            e.printStackTrace()
                        }
                        // Applied after the try, so a caught exception still leaves the list full
                        // width, with default margins if it came before setMargins.
                        holder.binding.simpleList.layoutParams = layoutParams
                        holder.binding.simpleList.setData(holder.item.dynamicObjects, widget)

                        // Removes the separator lines between list rows.
                        holder.binding.simpleList.divider = null
                        // setOnItemClickListener holds one listener, so each rebind replaces the
                        // previous one rather than adding to it.
                        holder.binding.simpleList.setOnItemClickListener { adapter, view, position, id ->
                            onItemClick(holder,context, adapter, view, position, id)
                        }

                        holder.itemView.setVisible(true)
                    }
                    false -> {
                        holder.itemView.setVisible(false)
                    }
                }
            }
        }
    }

   @JvmStatic
   fun create(context: Context) =
       adapterDelegateViewBinding<CategoryListItem, DisplayableItem, TemplateSimpleListWidgetBinding>(
       CategoryBinder, {item,_,_ ->
           item is CategoryListItem
       }, CategoryInflater
   ) {
       bind(CategoryBindingListener(this, context))
   }

    /**
     * Handles a tap on the list row at position. The category is taken from
     * holder.item.categories, not from the dynamic objects given to setData.
     */
    private fun onItemClick(
        holder: AdapterDelegateViewBindingViewHolder<CategoryListItem, TemplateSimpleListWidgetBinding>,
        context: Context, adapter: AdapterView<*>, view: View, position: Int, id: Long
    ) {
        val dynamicObject = DynamicObject()
        // Reads the item bound at click time. A position beyond categories throws
        // IndexOutOfBoundsException.
        val categoryItem = holder.item.categories[position]

        // Only leaf categories navigate. A category with one or more children ignores the tap.
        if (categoryItem.childArray.size > 0) {
            // categories that have sub-categories do nothing on click
        } else {
            // Copies just name, type and value into a fresh DynamicObject for the navigator.
            dynamicObject.name = categoryItem.name
            dynamicObject.type = categoryItem.type
            dynamicObject.value = categoryItem.value
            // The context is cast to Activity, so create must be given an Activity context or a
            // click throws ClassCastException.
            Navigator.navigate(
                context as Activity,
                context,
                dynamicObject,
                "Category Menu"
            )
        }
    }
}
