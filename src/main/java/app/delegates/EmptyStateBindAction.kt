/*
 * Bind callback for empty-state rows. It sets the title and description texts through
 * LanguageUtils, then loads the empty-state image through PagingConfig. Neither payloads nor the
 * item's own fields are read, so every empty-state row shows the same content.
 */
package app.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import android.content.Context
import app.databinding.TemplateEmptyStateBinding
import collection.EmptyStateItem
import com.lushlilyboutique.R
import com.qualaro.model.AppConstants
import common.PagingConfig
import utils.LanguageUtils

class EmptyStateBindAction(
    private val holder: AdapterDelegateViewBindingViewHolder<EmptyStateItem, TemplateEmptyStateBinding>,
    private val context: Context
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        with(holder.binding) {
            // Each text passes an EmptyStateTextKeys key and a local string resource to translate.
            // Both texts are reset on every bind.
            this.titleText.text = LanguageUtils.translate(
                EmptyStateTextKeys.title, context.resources.getString(R.string.empty_products_found_title)
            )
            descriptionText.setText(
                LanguageUtils.translate(
                    EmptyStateTextKeys.description, context.resources
                        .getString(R.string.empty_products_found_description)
                )
            )
        }

        // The image is chosen by a fixed AppConstants key, not by the item, and is loaded into
        // ivNoProductImage.
        PagingConfig.loadImage(
            AppConstants.EMPTY_STATE_SEARCH_RESULTS_PAGE,
            holder.binding.ivNoProductImage
        )
    }
}
