/*
 * Builds the list-row renderer for HtmlWidgetItem: a titled WebView whose content is either loaded
 * from a URL or built from HTML kept in the widget's addOnConfig. Each view holder gets one
 * webViewList, created once when the holder's block runs. Every bind then hands the holder's
 * WebView to setupWebView, which configures it, loads content, wires clicks and appends it to that
 * list. Clicks take one of two routes: with multi_click on, a MultiClickWebViewClient built from
 * the widget's dataJSONArray handles them; otherwise a click listener calls onWidgetClicked with
 * the config's type/value target.
 */
package app.home.delegates

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import app.databinding.HtmlWidgetBinding
import common.ViewUtils.setVisible
import com.qualaro.model.AppConfig
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import com.qualaro.robin.fragment.SuperFragment
import com.qualaro.robin.kotlin.logger
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import utils.LanguageUtils
import common.WidgetNavigator
import analytics.AnalyticsTracker
import analytics.AnalyticsEvent
import items.DisplayableItem
import items.HtmlWidgetItem

/* ------------------------------------------------------------- */
/* HtmlDelegate - Displays static HTML or URL-based views         */
/* ------------------------------------------------------------- */
object HtmlDelegates
{
    // The context is captured by every bind and is later cast to Activity for navigation in
    // onWidgetClicked.
    fun createDelegate(
        context: Context
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<HtmlWidgetItem, DisplayableItem, HtmlWidgetBinding>(
            viewBinding = HtmlBindingInflater,
            on = { item, _, _ -> item is HtmlWidgetItem },
            block = {
                val webViewList = ArrayList<WebView>()
                bind {
                    // A null widget returns without touching visibility, so a recycled row keeps
                    // its earlier state.
                    val w = item.widget() ?: return@bind
                    if (!w.isShow) {
                        setVisible(itemView, false)
                        return@bind
                    }
                    binding.titleWidget.setTitle(w.title, w.addOnConfig, w.isShowTitle)
                  // No try is needed here because setupWebView catches its own exceptions; the row
                  // is still shown when loading fails.
                  setupWebView (binding.webView, w, context,webViewList)

                    setVisible(itemView, true)
                }
            },
            layoutInflater = HtmlInflaterFactory
        )
    }

    // Settings are applied before any load call so they are in effect for that load.
    private fun setupWebView(
        webView: WebView,
        w: com.qualaro.model.HomeWidget,
        context: Context,
        webViewList: ArrayList<WebView>
    ) {
        webView.setWebChromeClient(WebChromeClient())
        webView.tag = w.addonName
        webView.settings.allowFileAccess = true
        // A transparent background lets the row behind show through areas the page does not paint.
        webView.setBackgroundColor(Color.TRANSPARENT)
        // LOAD_NO_CACHE makes each load skip the WebView cache and fetch the content again.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.settings.javaScriptEnabled = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

        try {
            // The target is built up front but is read only by the plain click listener below.
            val dynamicObject = DynamicObject().apply {
                // A config with no click target leaves these null.
                type = w.addOnConfig.optString("type", null)
                value = w.addOnConfig.optString("value", null)
            }

            // Tracks which click route was attached so that exactly one of the two is used.
            var multiClickAdded = false
            // The URL route needs loadFromUrl present and true; if reading url fails, the catch
            // below skips the click wiring, the list entry and the resume calls.
            if (w.addOnConfig.has("loadFromUrl") && w.addOnConfig.getBoolean("loadFromUrl")) {
                webView.loadUrl(w.addOnConfig.getString("url"))
            } else {
                // The viewport meta tag is prepended so the page scales to the device width;
                // final_html is preferred over content when both exist.
                val htmlData = buildString {
                    append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" /> ")
                    if (w.addOnConfig.has("final_html")) {
                        append(w.addOnConfig.getString("final_html"))
                    } else {
                        append(w.addOnConfig.getString("content"))
                    }
                }
                // Translation runs only when AppConfig.multiLanguageEnabled is set, using the
                // widget's dataJSONArray.
                val finalData = if (AppConfig.multiLanguageEnabled)
                    LanguageUtils.translateHtml(htmlData, w.dataJSONArray)
                else htmlData

                // The HTML is loaded as UTF-8 text/html with empty base and history URLs.
                webView.loadDataWithBaseURL("", finalData!!, "text/html", "utf-8", "")
            }

            // With multi_click on, clicks are handled by the WebViewClient and the plain click
            // listener is not attached.
            if (w.addOnConfig.has("multi_click") && w.addOnConfig.getBoolean("multi_click")) {
                webView.setWebViewClient(MultiClickWebViewClient(context, w.dataJSONArray))
                multiClickAdded = true
            }

            if (!multiClickAdded) {
                webView.setOnClickListener { view -> onWidgetClicked(w, context, dynamicObject, view) }
            }

            webViewList.add(webView)
            // WebView.resumeTimers acts process-wide, so it also restarts timers of every other
            // WebView in the app.
            webView.onResume()
            webView.resumeTimers()
            // Cleared only when setup finishes without an exception.
            SuperFragment.skipNextReload = false
        } catch (e: Exception) {
            // Failures are logged through logger and printed; the caller still makes the row
            // visible.
            logger.logException(e, false)
            e.printStackTrace()
        }
    }

    // Logs a HOME analytics event with the widget type, then opens the target. context must be an
    // Activity, since any other non-null Context makes the cast throw.
    private fun onWidgetClicked(
        w: HomeWidget,
        context: Context,
        dynamicObject: DynamicObject,
        view: View?,
    ) {
        AnalyticsTracker.logEvent(AnalyticsEvent.HOME, w.widgetType)
        WidgetNavigator.openDynamicObject(
            context as Activity?, context,
            dynamicObject,
            "Html Addon"
        )
    }

    // --- Inflater
    private object HtmlBindingInflater :
        Function2<LayoutInflater, ViewGroup, HtmlWidgetBinding> {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): HtmlWidgetBinding {
            // The parent supplies layout params only; attachment is left to the RecyclerView.
            return HtmlWidgetBinding.inflate(inflater, parent,false)
        }
    }
    // Inflates with the parent's context so the row uses the parent's theme.
    object HtmlInflaterFactory : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
