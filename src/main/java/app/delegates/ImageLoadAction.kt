package app.delegates

import android.content.Context
import app.databinding.TemplateCollectionImageWidgetBinding
import collection.CollectionImageItem
import com.bumptech.glide.Glide

class ImageLoadAction(
    private val holder: e5.a_2<CollectionImageItem, TemplateCollectionImageWidgetBinding>,
    private val context: Context
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        // When collectionImageUrl is null, no load starts and collectionImage keeps whatever it
        // last showed.
        holder.d().collectionImageUrl?.let {
            Glide.with(context).load(it)
                .into(holder.b().collectionImage)
        }
    }
}
