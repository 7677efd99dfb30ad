/*
 * Supplies a LayoutInflater taken from the parent's context for description rows.
 */
package app.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

val DescriptionInflaterProvider: (parent: ViewGroup) -> LayoutInflater by lazy {
    { parent ->
        LayoutInflater.from(parent.context)
    }
}
