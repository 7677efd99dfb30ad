/*
 * A plain enum with four field-less constants, in declaration order.
 */
package enums

/**
 * What a product list request's string holds, and so which endpoint lists its products.
 */
enum class ProductApiType {
    BY_COLLECTION_ID, BY_HANDLE, BY_SEARCH_STRING, BY_VENDOR
}
