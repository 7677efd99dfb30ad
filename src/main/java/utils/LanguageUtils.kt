/*
 * Resolves app texts against one shared, mutable translation map. Every lookup goes through
 * fetchTranslation, which gives "" for a missing key. Callers then fall back to the JSON's own
 * text or name, or to a given fallback. A key stored with an empty value counts as missing. The
 * map must be filled before texts are resolved, because results are not cached. translateHtml and
 * getExtraHeadContent prepare HTML for the device locale.
 */
package utils

import android.text.TextUtils
import android.view.View
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * The selected language and the translations of the app's texts.
 */
object LanguageUtils {
    /** The language the texts are asked in: the device's. */
    fun selectedLanguage(): String = Locale.getDefault().language

    /** The selected language's texts by translation key. */
    val translations = HashMap<String, String>()

    /** The translation of key, or "" when there is none. */
    fun fetchTranslation(key: String): String = translations[key] ?: ""

    /** The translation of key, or fallback when there is none. */
    fun translate(key: String, fallback: String): String = fetchTranslation(key).ifEmpty { fallback }

    /** A widget title's text: its translation when it names a key, else its "text". */
    fun fetchTitleText(title: JSONObject): String =
        fetchTranslation(title.optString("translate_key")).ifEmpty { title.optString("text") }

    /** An entry's name: its translation when it names a key, else its "name". */
    fun localizedName(entry: JSONObject): String =
        fetchTranslation(entry.optString("translate_key")).ifEmpty { entry.optString("name") }

    /** The HTML with each entry's "text" replaced by the translation of its "translate_key". */
    fun translateHtml(html: String, entries: JSONArray): String {
        // Replacements apply in array order to the running result, and every occurrence is
        // replaced. Example: "<p>Hi</p>" with the entry {text: Hi, translate_key: greet} and
        // translations[greet] = Hallo gives "<p>Hallo</p>".
        var translated = html
        for (i in 0 until entries.length()) {
            // Entries that are not JSON objects are skipped.
            val entry = entries.optJSONObject(i) ?: continue
            val translation = fetchTranslation(entry.optString("translate_key"))
            // An entry with no text, or with no translation for its key, leaves the HTML
            // unchanged.
            if (entry.has("text") && translation.isNotEmpty()) {
                translated = translated.replace(entry.getString("text"), translation)
            }
        }
        return translated
    }

    /** Extra HTML head content: right-to-left text for a right-to-left locale, else nothing. */
    fun getExtraHeadContent(): String =
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            "<style>body{direction:rtl;text-align:right;}</style>"
        } else {
            ""
        }
}
