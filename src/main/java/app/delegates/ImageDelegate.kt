/*
 * Builds the adapter delegate for CollectionImageItem rows. The captured context goes to each
 * holder's ImageLoadAction, which passes it to Glide.
 */
package app.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.content.Context
import app.databinding.TemplateCollectionImageWidgetBinding
import collection.CollectionImageItem
import items.DisplayableItem

fun createImageDelegate(context: Context): AdapterDelegate<List<DisplayableItem>> {
    return adapterDelegateViewBinding(
        viewBinding = ImageBindingInflater,
        on = { item, _, _ -> item is CollectionImageItem },
        block = fun AdapterDelegateViewBindingViewHolder<CollectionImageItem, TemplateCollectionImageWidgetBinding>.() {
            // Runs once per created holder, and registers one action that is reused for every
            // later bind of that holder.
            bind(ImageLoadAction(this, context))
        },
        layoutInflater = ImageInflaterProvider
    )
}
