/*
 * Sets a view's visibility through one helper, and the extension function lets any View call it
 * directly.
 */
package common

import android.view.View

/**
 * Shows a view, or hides it without keeping its space.
 */
object ViewUtils {
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
