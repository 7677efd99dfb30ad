/*
 * Lazily created function that inflates a TemplateEmptyStateBinding for root without attaching it.
 */
package app.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TemplateEmptyStateBinding

val EmptyStateBindingInflater: (
    layoutInflater: LayoutInflater,
    root: ViewGroup
) -> TemplateEmptyStateBinding by lazy {
    { layoutInflater, root ->
        TemplateEmptyStateBinding.inflate(layoutInflater, root, false)
    }
}
