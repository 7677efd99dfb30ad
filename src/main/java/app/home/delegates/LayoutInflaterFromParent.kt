/*
 * Gets a layout inflater tied to the parent view's context, as a function object.
 */
package app.home.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

internal object LayoutInflaterFromParent : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
