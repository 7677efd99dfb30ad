/*
 * Builds the adapter delegate for LiveVideoWidgetItem rows, where the widget's JSON data becomes a
 * single LiveVideoView placed inside the row's list container. createLiveVideoDelegate pairs
 * LiveVideoBinder and LayoutInflaterProvider for inflation with LiveVideoItemBinding, whose bind
 * callback parses addOnConfig flags and each entry of dataJSONArray into WidgetItem objects. The
 * parsed list goes both to the view and to a ReplayVideoClickListener, so a tapped index maps back
 * to a WidgetItem that WidgetNavigator opens. Per-holder state in the binding skips rebuilding
 * when the same item is bound again.
 */
package app.home.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.qualaro.model.HomeWidget
import com.qualaro.model.WidgetItem
import com.qualaro.robin.kotlin.logger
import common.ViewUtils
import common.WidgetNavigator
import app.databinding.TemplateLiveVideoWidgetBinding
import homeitems.LiveVideoWidgetItem
import items.DisplayableItem
import livevideo.LiveVideoView
import org.json.JSONObject
import utils.LanguageUtils
import utils.Utils
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

object LiveVideoDelegates {
    /**
     * The activity may be null; it is used only for click navigation, which does nothing without
     * it.
     */
    @JvmStatic
    fun createLiveVideoDelegate(context: Context, activity: Activity?): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding(
            viewBinding = LiveVideoBinder,
            on = { entity: DisplayableItem, items: List<DisplayableItem>, position: Int -> entity is LiveVideoWidgetItem },
            block = LiveVideoItemBinding(context, activity),
            layoutInflater = LayoutInflaterProvider,
        )
    }

    internal class LiveVideoItemBinding(val context: Context, val activity: Activity?) :
        Function1<AdapterDelegateViewBindingViewHolder<LiveVideoWidgetItem, TemplateLiveVideoWidgetBinding>, Unit> {

        /**
         * Runs once per created view holder, so bound, viewAll and showViewerCount below live as
         * long as that holder and are not shared between holders.
         */
        override fun invoke(holder: AdapterDelegateViewBindingViewHolder<LiveVideoWidgetItem, TemplateLiveVideoWidgetBinding>) {
            // State kept per view holder; the videos are built once for each item bound to it
            var bound: LiveVideoWidgetItem? = null
            var viewAll = false
            var showViewerCount = true
            holder.bind {
                // Once a bind of this item has succeeded, later binds of the same item change
                // nothing here, including the title and the visibility.
                if (bound !== holder.item) {
                    val widget = holder.item.widget
                    // A null widget leaves the visibility untouched and `bound` as it was, so the
                    // next bind tries again.
                    if (widget == null) {
                        return@bind
                    }
                    if (widget.isShow) {
                        // Any failure in this block skips setting `bound`, but the row is still
                        // shown below. A later bind can then build and add a view again.
                        try {
                            holder.binding.titleWidget.setTitle(
                                widget.title, widget.addOnConfig, widget.isShowTitle
                            )
                            // Absent keys keep the defaults: no "view all" and viewer count shown.
                            viewAll = false
                            showViewerCount = true
                            // A value that getBoolean cannot read throws into the outer catch.
                            if (widget.addOnConfig.has("view_all")) {
                                viewAll = widget.addOnConfig.getBoolean("view_all")
                            }

                            if (widget.addOnConfig.has("show_viewer_count")) {
                                showViewerCount = widget.addOnConfig.getBoolean("show_viewer_count")
                            }
                            // Booleans are passed by value, so the view receives the flags exactly
                            // as read just above; reassigning the locals afterwards would not
                            // reach it.
                            val liveVideoView = LiveVideoView(
                                context, widget.title, viewAll, showViewerCount
                            )
                            val items = ArrayList<WidgetItem>()
                            // Every WidgetItem built below gets this alias, or the empty default
                            // when selected_preference is missing, has no alias or cannot be read
                            // as an object.
                            var replayWidgetType = ""
                            if (widget.addOnConfig.has("selected_preference")) {
                                // This inner catch only prints, so a malformed selected_preference
                                // leaves the alias empty without aborting the rest of the widget.
                                try {
                                    val selectedPreference =
                                        widget.addOnConfig.getJSONObject("selected_preference")
                                    if (selectedPreference.has("alias")) {
                                        replayWidgetType = selectedPreference.getString("alias")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            var count = 0
                            // Unlike selected_preference, a video_count that getInt cannot read
                            // throws to the outer catch, which skips the whole build for this
                            // bind.
                            if (widget.addOnConfig.has("video_count")) {
                                count = widget.addOnConfig.getInt("video_count")
                            }

                            // Each entry is parsed in its own try: an entry that is not a
                            // JSONObject, or whose reservationEnable is not a boolean, is logged
                            // and dropped while the others are kept. Example: three entries where
                            // the second is a plain string give two items, so index 1 in the view
                            // and in the click listener refers to the third entry.
                            for (i in 0..<widget.dataJSONArray.length()) {
                                try {
                                    val videoJson = widget.dataJSONArray.get(i) as JSONObject
                                    val item = WidgetItem()
                                    item.setName(LanguageUtils.localizedName(videoJson))
                                    if (videoJson.has("thumbnail_image")) {
                                        item.setThumbnailImage(videoJson.getString("thumbnail_image"))
                                    }
                                    if (videoJson.has("value")) {
                                        item.setValue(videoJson.getString("value"))
                                    }
                                    if (videoJson.has("type")) {
                                        item.setType(videoJson.getString("type"))
                                    }
                                    if (videoJson.has("start_time")) {
                                        item.setStartTime(videoJson.getString("start_time"))
                                    }
                                    if (videoJson.has("end_time")) {
                                        item.setEndTime(videoJson.getString("end_time"))
                                    }
                                    if (videoJson.has("live_video_name")) {
                                        item.setLiveVideoName(videoJson.getString("live_video_name"))
                                    }
                                    if (videoJson.has("viewer_count")) {
                                        item.setViewerCount(videoJson.getString("viewer_count"))
                                    }
                                    if (videoJson.has("translate_key")) {
                                        item.setTranslateKey(videoJson.getString("translate_key"))
                                    }
                                    if (videoJson.has("reservationEnable")) {
                                        item.setReservationEnable(videoJson.getBoolean("reservationEnable"))
                                    }
                                    item.setReplayWidgetType(replayWidgetType)
                                    // The same video_count is stored on each item, 0 when the key
                                    // is absent.
                                    item.setVideoCount(count)
                                    items.add(item)
                                } catch (e: Exception) {
                                    logger.logException(e, false)
                                    e.printStackTrace()
                                }
                            }
                            liveVideoView.setItems(items, widget.addOnConfig, LanguageUtils.selectedLanguage())
                            // The listener holds the same items list instance passed to setItems
                            // above, and the index the view reports is used directly into it.
                            liveVideoView.setOnVideoClickListener(
                                ReplayVideoClickListener(
                                    activity, items, context, widget
                                )
                            )
                            // The previous item's view goes first, so the list holds one
                            // LiveVideoView. The `bound` guard keeps a rebind of the same item
                            // from building it again.
                            holder.binding.simpleList.removeAllViews()
                            holder.binding.simpleList.addView(liveVideoView)
                            bound = holder.item
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ViewUtils.setVisible(holder.itemView, true)
                    } else {
                        ViewUtils.setVisible(holder.itemView, false)
                    }
                }
            }
        }

        /**
         * Maps a click index to a WidgetItem and opens it as a replay labelled "Replay Live
         * Video"; with a null activity a click does nothing.
         */
        internal class ReplayVideoClickListener(
            var activity: Activity?,
            var items: MutableList<WidgetItem>,
            var context: Context,
            var widget: HomeWidget
        ) : LiveVideoView.OnVideoClickListener {
            override fun onVideoClick(i: Int) {
                // activity is a var property, so Kotlin cannot smart-cast it after the null check,
                // which is why the !! is needed.
                if (activity != null) WidgetNavigator.openReplayVideo(
                    items[i],
                    context,
                    widget,
                    activity!!,
                    "Replay Live Video",
                    true
                )
            }
        }
    }

    /**
     * Takes the inflater from the parent's context, so rows inflate with the parent's theme.
     */
    internal object LayoutInflaterProvider : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(viewGroup: ViewGroup): LayoutInflater {
            return LayoutInflater.from(viewGroup.context)
        }
    }

    /**
     * Inflates without attaching to the parent; RecyclerView attaches the row view itself.
     */
    internal object LiveVideoBinder : Function2<LayoutInflater, ViewGroup, TemplateLiveVideoWidgetBinding> {
        override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup): TemplateLiveVideoWidgetBinding {
            return TemplateLiveVideoWidgetBinding.inflate(layoutInflater, viewGroup, false)
        }
    }
}
