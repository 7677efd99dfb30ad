package app.delegates

import collection.CollectionDescriptionItem
import items.DisplayableItem

/**
 * Builds the delegate for CollectionDescriptionItem entries; the predicate rejects every other
 * item.
 */
fun createDescriptionDelegate(): d5.b_2<List<DisplayableItem>> {
    return e5.b_2(
        DescriptionBindingInflater,
        { item, _, _ -> item is CollectionDescriptionItem },
        DescriptionDelegateConfigurer,
        DescriptionInflaterProvider
    )
}
