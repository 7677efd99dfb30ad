package banner

/**
 * Translation keys of the empty-state texts.
 */
object BannerListBinding {
    const val title = "empty_products_found_title"
    const val description = "empty_products_found_description"
}
