/*
 * Callbacks for the primary and secondary buttons of a product card.
 */
package listener

import model.ProductItem

/**
 * Receives the two buttons of a product card.
 */
interface ProductActionListener {
    fun onPrimaryButtonClick(position: Int)

    fun onSecondaryButtonClick(product: ProductItem?)
}
