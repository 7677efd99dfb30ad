package model

/**
 * A product shown in a list row, with the adapter position of the row that shows it.
 */
class ProductItem(val adapterPosition: Int)
