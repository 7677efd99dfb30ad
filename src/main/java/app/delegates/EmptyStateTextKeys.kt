/*
 * Keys looked up for the title and description of the no-products-found state.
 */
package app.delegates

/**
 * Translation keys of the empty-state texts.
 */
object EmptyStateTextKeys {
    const val title = "empty_products_found_title"
    const val description = "empty_products_found_description"
}
