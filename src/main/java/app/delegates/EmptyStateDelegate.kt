/*
 * Builds the adapter delegate for EmptyStateItem rows. The context passed in is captured by the
 * setup block and handed to each holder's EmptyStateBindAction, which uses it for string
 * resources.
 */
package app.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.content.Context
import app.databinding.TemplateEmptyStateBinding
import collection.EmptyStateItem
import items.DisplayableItem

fun createEmptyStateDelegate(context: Context): AdapterDelegate<List<DisplayableItem>> {
    return adapterDelegateViewBinding(
        viewBinding = EmptyStateBindingInflater,
        on = { item, _, _ -> item is EmptyStateItem },
        block = fun AdapterDelegateViewBindingViewHolder<EmptyStateItem, TemplateEmptyStateBinding>.() {
            // Runs once per created holder, and registers one action that is reused for every
            // later bind of that holder.
            bind(EmptyStateBindAction(this, context))
        },
        layoutInflater = EmptyStateInflaterProvider
    )
}
