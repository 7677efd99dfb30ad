/*
 * Holder setup block for description rows. It registers a DescriptionBindAction tied to the
 * holder, so that action runs on every bind.
 */
package app.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.databinding.CollectionDescriptionBinding
import collection.CollectionDescriptionItem

val DescriptionDelegateConfigurer: (
    holder: AdapterDelegateViewBindingViewHolder<
        CollectionDescriptionItem,
        CollectionDescriptionBinding
        >
) -> Unit by lazy {
    {
        it.bind(DescriptionBindAction(it))
    }
}
