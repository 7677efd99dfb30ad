/*
 * Blanks a WebView by loading about:blank, or loads an HTML string as UTF-8 text/html with no base
 * URL.
 */
package webview

import android.webkit.WebView

/**
 * Puts HTML into a WebView.
 */
object WebViewUtils {
    /** Empties the view before new content is loaded. */
    fun clear(webView: WebView) {
        webView.loadUrl("about:blank")
    }

    fun load(webView: WebView, html: String) {
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }
}
