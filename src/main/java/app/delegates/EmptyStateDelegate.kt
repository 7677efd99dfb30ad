package app.delegates

import android.content.Context
import app.databinding.TemplateEmptyStateBinding
import collection.EmptyStateItem
import items.DisplayableItem

/**
 * Builds the delegate for EmptyStateItem rows; context supplies the string resources for the
 * texts.
 */
fun createEmptyStateDelegate(context: Context): d5.b_2<List<DisplayableItem>> {
    return e5.b_2(
        EmptyStateBindingInflater,
        { item, _, _ -> item is EmptyStateItem },
        fun e5.a_2<EmptyStateItem, TemplateEmptyStateBinding>.() {
            a(EmptyStateBindAction(this, context))
        },
        EmptyStateInflaterProvider
    )
}
