/*
 * isValidColor reports whether Color.parseColor accepts the string, catching the
 * IllegalArgumentException it throws for an unknown format.
 */
package utils

import android.graphics.Color

/**
 * Checks colour strings from the widget settings before they are parsed.
 */
object ColorUtils {
    fun isValidColor(color: String): Boolean = try {
        Color.parseColor(color)
        true
    } catch (e: IllegalArgumentException) {
        false
    }
}
