/*
 * decodeId forwards to CustomerIdUtils.decode, which turns a base64 global id into its number.
 */
package utils

object Utilities {
    fun decodeId(id: String?): String? = CustomerIdUtils.decode(id)
}
