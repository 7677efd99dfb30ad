package collection

import items.DisplayableItem

/**
 * The row shown when a list has no products.
 */
class EmptyStateItem : DisplayableItem
