/*
 * Lazily created function that inflates a CollectionDescriptionBinding for root without attaching
 * it.
 */
package app.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CollectionDescriptionBinding

val DescriptionBindingInflater: (
    layoutInflater: LayoutInflater,
    root: ViewGroup
) -> CollectionDescriptionBinding by lazy {
    { layoutInflater, root ->
        CollectionDescriptionBinding.inflate(layoutInflater, root, false)
    }
}
