package collection

import items.DisplayableItem

/**
 * The collection's image row; the address is null when the collection has no image.
 */
class CollectionImageItem(val collectionImageUrl: String?) : DisplayableItem
