/*
 * Returns the currency held in PagingConfig's shared values, which is null until something sets
 * it.
 */
package common

/**
 * The shop's currency.
 */
object Currencies {
    fun getDefaultCurrency(): String? = PagingConfig.values.shopifyCurrency
}
