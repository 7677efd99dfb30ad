/*
 * Lazily created function that inflates a TemplateCollectionImageWidgetBinding for root without
 * attaching it.
 */
package app.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TemplateCollectionImageWidgetBinding

val ImageBindingInflater: (
    layoutInflater: LayoutInflater,
    root: ViewGroup
) -> TemplateCollectionImageWidgetBinding by lazy {
    { layoutInflater, root ->
        TemplateCollectionImageWidgetBinding.inflate(layoutInflater, root, false)
    }
}
