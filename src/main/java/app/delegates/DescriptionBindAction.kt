/*
 * Bind callback for collection-description rows. On each bind it takes the item's HTML
 * description, adds a fixed CSS block plus head content from LanguageUtils, and loads the result
 * into the row's WebView. DescriptionDelegateConfigurer registers it for each holder.
 */
package app.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.databinding.CollectionDescriptionBinding
import collection.CollectionDescriptionItem
import utils.LanguageUtils
import webview.WebViewUtils

class DescriptionBindAction(
    private val holder: AdapterDelegateViewBindingViewHolder<CollectionDescriptionItem, CollectionDescriptionBinding>
) : (List<Any>) -> Unit {

    /**
     * payloads are not read, so every bind does a full clear and reload.
     */
    override fun invoke(payloads: List<Any>) {
        // When the description is null, nothing is cleared or loaded, so a recycled WebView keeps
        // its previous content.
        holder.item.collectionDescription?.let { collectionContent ->
            val binding = holder.binding
            WebViewUtils.clear(binding.webView)

            // Caps common elements at 100% width so content fits the view. Only top-level divs get
            // side padding; nested divs up to four levels deep reset it to 0. Iframes are forced
            // to 180px high.
            val defaultContent =
                "div,img,iframe,ul,li,p,body,table{max-width:100%;}" +
                        "div{margin-bottom: 10px; " +
                        "padding-left: 10px; " +
                        "padding-right: 10px;}" +
                        "p{margin-bottom:20px; padding:0px;}" +
                        "div > div{margin-bottom: 20px; " +
                        "padding-left: 0px; " +
                        "padding-right: 0px;}" +
                        "div > div > div{margin-bottom: 20px; " +
                        "padding-left: 0px; " +
                        "padding-right: 0px;}" +
                        "div > div > div > div{margin-bottom: 20px; " +
                        "padding-left: 0px; " +
                        "padding-right: 0px;}" +
                        " iframe {height:180px !important;}"

            // In the full-document branch this goes into the head. In the wrapped branch it goes
            // at the end of the body.
            val extraHeadContent = LanguageUtils.getExtraHeadContent()

            // A complete HTML document gets the styles injected into its head; anything else is wrapped
            val htmlContent = if (collectionContent.contains("</body>")
                && collectionContent.contains("</head>")
            ) {
                // Both markers are required; for example, content with only "</body>" gets wrapped
                // instead. replace changes every occurrence of "</head>", so "<head></head>"
                // becomes "<head><style>…</style>extra</head>".
                collectionContent.replace(
                    oldValue = "</head>",
                    newValue = "<style>$defaultContent</style>$extraHeadContent</head>"
                )
            } else {
                "<!doctype html>" +
                        "<html>" +
                        "<head>" +
                        "<meta charset=\"UTF-8\">" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />" +
                        "<style>$defaultContent</style>" +
                        "</head>" +
                        "<body>$collectionContent$extraHeadContent</body>" +
                        "</html>"
            }

            WebViewUtils.load(
                binding.webView,
                htmlContent
            )
        }
    }
}
