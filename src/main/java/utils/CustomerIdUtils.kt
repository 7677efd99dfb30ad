package utils

import java.util.Base64

/**
 * Shopify hands out customer ids as base64 of "gid://shopify/Customer/<number>"; the backend
 * wants the number.
 */
object CustomerIdUtils {
    fun decode(id: String?): String? {
        if (id == null) return null
        val text = try {
            String(Base64.getDecoder().decode(id))
        } catch (e: IllegalArgumentException) {
            id
        }
        return if (text.startsWith("gid://")) text.substringAfterLast('/') else id
    }
}
