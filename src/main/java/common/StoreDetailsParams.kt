/*
 * Both values are constants, so every request asks for 10 widgets starting at the first.
 */
package common

/**
 * How many home widgets one store-details request asks for, and from which one.
 */
object StoreDetailsParams {
    private const val LIMIT = 10

    fun limit(): Int = LIMIT

    fun offset(): Int = 0
}
