package collection

import items.DisplayableItem

/**
 * The collection's description row; the HTML is null when the collection has none.
 */
class CollectionDescriptionItem(val collectionDescription: String?) : DisplayableItem
