package app.delegates

import android.content.Context
import app.databinding.TemplateCollectionImageWidgetBinding
import collection.CollectionImageItem
import items.DisplayableItem

/**
 * Builds the delegate for CollectionImageItem rows; context is handed to ImageLoadAction for
 * Glide.
 */
fun createImageDelegate(context: Context): d5.b_2<List<DisplayableItem>> {
    return e5.b_2(
        ImageBindingInflater,
        { item, _, _ -> item is CollectionImageItem },
        fun e5.a_2<CollectionImageItem, TemplateCollectionImageWidgetBinding>.() {
            a(ImageLoadAction(this, context))
        },
        ImageInflaterProvider
    )
}
