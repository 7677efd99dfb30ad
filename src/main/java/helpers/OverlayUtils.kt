/*
 * Builds an HTML string for text overlays and resizes a player view to an aspect ratio; the two
 * functions share no state.
 */
package helpers

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import org.json.JSONArray

/**
 * The text drawn over a video banner, and the banner's height from its aspect ratio.
 */
object OverlayUtils {
    /**
     * One positioned line per overlay entry ("text", "color", "font_size", "top" and "left" in
     * percent, "font_family"); fonts that carry a "font_url" are declared first.
     */
    fun buildOverlayHtml(fonts: JSONArray?, overlayStrings: String): String {
        // The body margin is zero, so the percentage positions count from the very edge of the
        // view.
        val html = StringBuilder("<html><head><style>body{margin:0;}")
        if (fonts != null) {
            for (i in 0 until fonts.length()) {
                // Entries that are not objects are skipped; a font without font_url gets no
                // @font-face and is only named in the divs.
                val font = fonts.optJSONObject(i) ?: continue
                if (font.has("font_url")) {
                    html.append("@font-face{font-family:'${font.optString("font_family")}';src:url('${font.getString("font_url")}');}")
                }
            }
        }
        html.append("</style></head><body>")
        // overlayStrings must be JSON array text, or the JSONArray constructor throws
        // JSONException.
        val overlays = JSONArray(overlayStrings)
        for (i in 0 until overlays.length()) {
            val overlay = overlays.getJSONObject(i)
            // A missing top or left becomes 0%, a missing colour becomes white, and a missing size
            // becomes 16px.
            html.append("<div style=\"position:absolute;top:${overlay.optInt("top")}%;left:${overlay.optInt("left")}%;")
                .append("color:${overlay.optString("color", "#FFFFFF")};font-size:${overlay.optInt("font_size", 16)}px;")
                .append("font-family:'${overlay.optString("font_family")}';\">")
                .append(overlay.optString("text"))
                .append("</div>")
        }
        return html.append("</body></html>").toString()
    }

    /** Makes the player as wide as the screen and as high as the ratio (width / height) asks. */
    fun setPlayerAspectRatio(activity: Activity?, playerView: View, aspectRatio: Float) {
        // Returns early for a zero or negative ratio, leaving the view's size unchanged.
        if (activity == null || aspectRatio <= 0f) return
        val metrics: DisplayMetrics = activity.resources.displayMetrics
        val params = playerView.layoutParams ?: return
        params.width = metrics.widthPixels
        // For example, a 1080 px wide screen at a ratio of 1.7778 gives 607.49, which toInt
        // truncates to 607 px.
        params.height = (metrics.widthPixels / aspectRatio).toInt()
        // Assigning layoutParams again requests a new layout pass, so the new size takes effect.
        playerView.layoutParams = params
    }
}
