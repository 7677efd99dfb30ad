/*
 * Builds the adapter delegate for CollectionDescriptionItem rows from the description binding
 * inflater, configurer and inflater provider. Items of any other type do not match this delegate.
 */
package app.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import collection.CollectionDescriptionItem
import items.DisplayableItem

fun createDescriptionDelegate(): AdapterDelegate<List<DisplayableItem>> {
    return adapterDelegateViewBinding(
        viewBinding = DescriptionBindingInflater,
        on = { item, _, _ -> item is CollectionDescriptionItem },
        block = DescriptionDelegateConfigurer,
        layoutInflater = DescriptionInflaterProvider
    )
}
