/*
 * Returns the same field as PagingConfig.getMarketsParam, which is null until something sets it.
 */
package core

import common.PagingConfig

/**
 * The Shopify market the shop sells in.
 */
object MarketHelper {
    fun getSelectedMarket(): String? = PagingConfig.values.shopifyMarkets
}
