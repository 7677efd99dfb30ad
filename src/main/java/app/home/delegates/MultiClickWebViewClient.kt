/*
 * Routes link taps inside a WebView by matching each requested address against a JSON array of
 * entries.
 */
package app.home.delegates

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import common.WidgetNavigator
import org.json.JSONArray

/**
 * For an HTML widget with several tap targets: a link whose address is an entry's "url" opens
 * that entry (name, type and value); any other link loads in the web view.
 */
class MultiClickWebViewClient(private val context: Context, private val entries: JSONArray) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // Scans in array order, so the first entry with an equal url wins; non-object entries are
        // skipped.
        for (i in 0 until entries.length()) {
            val entry = entries.optJSONObject(i) ?: continue
            if (entry.optString("url") == url) {
                WidgetNavigator.open(context, entry.optString("name"), entry.optString("type"), entry.optString("value"))
                // true tells the WebView the app handled the link, so it loads nothing.
                return true
            }
        }
        // false lets the WebView load the address itself.
        return false
    }
}
