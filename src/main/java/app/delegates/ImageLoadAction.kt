/*
 * Bind callback for collection-image rows. It loads the item's image URL with Glide into
 * collectionImage and ignores payloads.
 */
package app.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import android.content.Context
import app.databinding.TemplateCollectionImageWidgetBinding
import collection.CollectionImageItem
import com.bumptech.glide.Glide

class ImageLoadAction(
    private val holder: AdapterDelegateViewBindingViewHolder<CollectionImageItem, TemplateCollectionImageWidgetBinding>,
    private val context: Context
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        // When the URL is null, no request is made, so a recycled view keeps its previous image.
        holder.item.collectionImageUrl?.let {
            Glide.with(context).load(it)
                .into(holder.binding.collectionImage)
        }
    }
}
