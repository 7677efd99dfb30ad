/*
 * A vertical LinearLayout holding one horizontal RecyclerView of video cards. The title only sets
 * the content description. setItems turns each WidgetItem into a caption and thumbnail pair for
 * ItemCardAdapter. A tapped card's index goes to the listener that setOnVideoClickListener last
 * stored.
 */
package livevideo

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.model.WidgetItem
import com.qualaro.robin.kotlin.ui.home.widgets.ItemCardAdapter
import org.json.JSONObject
import utils.LanguageUtils
import utils.Utils

/**
 * The videos of a live video widget in a sideways row (thumbnail, name, and the viewer count when
 * showViewerCount).
 */
class LiveVideoView(
    context: Context,
    title: JSONObject,
    viewAll: Boolean,
    private val showViewerCount: Boolean
) : LinearLayout(context) {

    interface OnVideoClickListener {
        fun onVideoClick(i: Int)
    }

    /**
     * The listener is read when a card is tapped, not when items are set, so a listener set after
     * setItems still gets the taps; with none set, taps are dropped.
     */
    private var listener: OnVideoClickListener? = null
    private val videoList = RecyclerView(context)

    init {
        orientation = VERTICAL
        contentDescription = LanguageUtils.fetchTitleText(title)
        videoList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addView(videoList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setItems(items: List<WidgetItem>, addOnConfig: JSONObject, language: String) {
        // Example: with showViewerCount on and a viewerCount of 12, an item named Live gets the
        // caption "Live (12)"; otherwise the caption is just the name. Each call builds a new
        // adapter that replaces the old list, and 140 dp in pixels is passed to it.
        videoList.adapter = ItemCardAdapter(items.map {
            (if (showViewerCount && it.viewerCount != null) "${it.name} (${it.viewerCount})" else it.name) to it.thumbnailImage
        }, Utils.dpToPx(140), { listener?.onVideoClick(it) })
    }

    fun setOnVideoClickListener(listener: OnVideoClickListener) {
        this.listener = listener
    }
}
