/*
 * Drives the home screen's video banner rows. createBannerDelegate builds a RecyclerView adapter
 * delegate whose rows each own one ExoPlayer, and the top-level helpers keep a shared list of
 * VideoBanner entries, one per tracked player, in step with those players. A bind loads the item's
 * video, sets volume, padding and overlay, replaces the row's list entry and player listener, and
 * wires row, mute and play taps. Attaching a row calls applyBannerVolume, which lets that player
 * keep sound and pauses and mutes every other entry; detaching pauses it. Every helper looks
 * entries up by player identity and swallows its own exceptions.
 */
package app.home.delegates

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import app.databinding.VideoBannerBaseBinding
import app.logging.AnalyticsLogger
import common.PagingConfig
import common.ViewUtils.setVisible
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lushlilyboutique.R
import com.qualaro.model.AppConfig
import helpers.OverlayUtils
import app.home.delegates.VideoBanner
import tracking.AnalyticsSource
import analytics.AnalyticsEvent
import app.logging.LogLevel
import org.json.JSONArray
import org.json.JSONObject
import items.BannerItem
import items.DisplayableItem
import java.util.ArrayList

/**
 * Pauses only the entry whose player matches and is flagged playing; other entries, null entries
 * and an empty list are left alone.
 */
private fun pausePlaying(videoBannerList: ArrayList<VideoBanner?>, player: ExoPlayer) {
    // Errors from the loop are printed and swallowed, so a pause attempt never throws into the
    // view-detach callback.
    try {
        if (videoBannerList.size > 0) {
            for (videoBanner in videoBannerList) {
                // Entries match by player identity; null entries make the comparison false and are
                // skipped.
                if (videoBanner?.player() == player) {
                    if (videoBanner.isPlaying) {
                        // Pauses without releasing or seeking; the entry's playing flag is left
                        // set.
                        videoBanner.player().playWhenReady = false
                    }
                }
            }
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

/**
 * The overlay is hidden when "overlay_strings" is missing or empty; any exception is swallowed and
 * the WebView keeps its last state.
 */
fun loadOverlay(overlay: JSONObject, webView: WebView, fonts: JSONArray?) {
    try {
        // Example: "overlay_strings": "" hides the web view, as does a missing key.
        if (overlay.has("overlay_strings") && overlay.getString("overlay_strings").isNotEmpty()) {
            webView.visibility = View.VISIBLE
            // true also drops disk-cached files, so each bind loads the overlay's resources
            // afresh.
            webView.clearCache(true)
            // Fully transparent ARGB, so only the overlay HTML draws.
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // With a null base URL the page's origin is about:blank; the HTML is built by
            // OverlayUtils from the fonts and the overlay text and loaded as UTF-8.
            webView.loadDataWithBaseURL(null, OverlayUtils.buildOverlayHtml(fonts, overlay.getString("overlay_strings")), "text/html", "UTF-8", null)
            val settings: WebSettings = webView.settings
            // TEXT_AUTOSIZING lets WebView enlarge text it judges too small to read.
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        } else webView.visibility = View.GONE
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

/**
 * Restarts from the start, then gives this player its volume and pauses and mutes every other
 * banner.
 */
fun playBanner(videoBannerList: ArrayList<VideoBanner?>, exoPlayer: ExoPlayer, volume: Float) {
    try {
        // prepare comes first because a stopped or failed player must be prepared again before it
        // can play.
        exoPlayer.prepare()
        // Example: a banner at 12 s restarts at 0 when its play button is tapped.
        exoPlayer.seekTo(0)
        exoPlayer.playWhenReady = true
        // Marks this entry playing and pauses and mutes every other tracked banner.
        applyBannerVolume(videoBannerList, exoPlayer, volume)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

/**
 * Sends a volume to each list entry for this player through VideoBanner.applyVolume, which also
 * sets the player's volume and mute icon; 2f is skipped.
 */
fun updatePlayerVolume(videoBannerList: ArrayList<VideoBanner?>, player: ExoPlayer, volume: Float) {
    try {
        for (videoBanner in videoBannerList) {
            if (videoBanner?.player() == player) {
                // Real volumes lie within 0 to 1, so 2f cannot clash with a recorded value.
                val isVolumeSettable = volume != 2f
                // Example: 0.5 sets volume 0.5 and the volume-up icon; 0 sets the muted icon.
                if (isVolumeSettable) videoBanner.applyVolume(volume)
            }
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

/**
 * Only clears the playing flag; callers pause the player themselves first.
 */
fun detachPlayer(videoBannerList: ArrayList<VideoBanner?>, player: ExoPlayer) {
    try {
        for (videoBanner in videoBannerList) {
            // The player itself keeps playing or stays paused as it was.
            if (videoBanner?.player() == player) videoBanner.setPlaying(false)
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

/**
 * Keeps one banner playing: the matching entry gets previousVolume, while every other entry is
 * paused, muted to 0 and shown the muted icon.
 */
fun applyBannerVolume(videoBannerList: ArrayList<VideoBanner?>, player: ExoPlayer, previousVolume: Float) {
    try {
        for (videoBanner in videoBannerList) {
            // The chosen entry's own stored volume and icon are not changed here; only the
            // player's volume is set.
            if (videoBanner?.player() == player) {
                videoBanner.setPlaying(true)
                videoBanner.player().volume = previousVolume
            } else {
                // Example: with banners A, B and C, choosing B leaves A and C paused at volume 0
                // with muted icons.
                videoBanner?.player()?.playWhenReady = false
                videoBanner?.setPlaying(false)
                videoBanner?.player()?.volume = 0f
                videoBanner?.muteImage()?.setImageResource(R.drawable.ic_volume_off_grey_24dp)
            }
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

/**
 * One ExoPlayer is built per view holder and reused for every item bound to it; the delegate
 * handles BannerItem only.
 */
fun createBannerDelegate(
    context: Context,
    videoBannerList:
    ArrayList<VideoBanner?>,
    activity: Activity?
): AdapterDelegate<List<DisplayableItem>> = adapterDelegateViewBinding<BannerItem, DisplayableItem, VideoBannerBaseBinding>(viewBinding = BannerBindingInflater,
    layoutInflater = LayoutInflaterFromParent, block = {
        // 2f means no volume has been recorded yet; updatePlayerVolume skips it
        var previousVolume = 2f
        // The player's listener from this row's last bind; a bind replaces it.
        var playerListener: Player.Listener? = null

        val player = ExoPlayer.Builder(context).build()
        player.prepare()
        player.playWhenReady = true
        onViewAttachedToWindow {
            (binding.playerView.player as ExoPlayer?)?.let {
                // Resumes on reattach and pauses the other banners so only this one plays.
                it.playWhenReady = true
                // previousVolume is the row's last recorded level, so reattaching restores what
                // the user left rather than the config default.
                applyBannerVolume(videoBannerList, it, previousVolume)
            }
        }

        onViewDetachedFromWindow {
            (binding.playerView.player as ExoPlayer?)?.let {
                // Pauses when scrolled off screen, so detached banners stop.
                pausePlaying(videoBannerList, it)
            }
        }

        bind {
            val widget = item.widget
            // A null widget leaves the row exactly as its last bind left it.
            if (widget != null) {
                val dynamicObject = item.dynamicObject
                val isShow = widget.isShow
                val campaignId = widget.campaignId
                // isShow false hides the row and skips all player setup for this item.
                if (isShow) {
                    binding.titleWidget.setTitle(widget.title, widget.addOnConfig, widget.isShowTitle)
                    // "padding" is in dp and defaults to 0 when absent.
                    val padding =
                        if (widget.addOnConfig.has("padding")) PagingConfig.dpToPx(
                            widget.addOnConfig.getInt(
                                "padding"
                            )
                        ) else 0
                    // Padding and layout params are reset only when the key exists; the bottom
                    // padding goes on the player view below.
                    if (widget.addOnConfig.has("showTopBottomPadding")) {
                        // Example: "padding": 8 and showTopBottomPadding true give left, top and
                        // right of dpToPx(8) and bottom 0; the player view later gets dpToPx(8) at
                        // its bottom.
                        if ((widget.addOnConfig.getBoolean("showTopBottomPadding"))) binding.root.setPadding(
                            padding, padding, padding, 0
                        )
                        else binding.root.setPadding(padding, 0, padding, 0)
                        // Width fills the parent and height wraps content, replacing whatever
                        // params the row had.
                        val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        binding.root.layoutParams = layoutParams
                    }
                    // Starting volume comes from config: 1 for sound, 0 for muted.
                    if (AppConfig.playAudioVideoBannerWidget) {
                        // Read on every bind, so a recycled row returns to the config level even
                        // after the user toggled mute.
                        player.volume = 1f
                        binding.muteImage.setImageResource(R.drawable.ic_volume_up_grey_24dp)
                    } else {
                        player.volume = 0f
                        binding.muteImage.setImageResource(R.drawable.ic_volume_off_grey_24dp)
                    }
                    // The holder's single player is attached again on each bind; the video changes
                    // through its media items below.
                    binding.playerView.player = player
                    // No built-in controller, so the play and mute images are the only controls.
                    binding.playerView.useController = false
                    // REPEAT_MODE_ALL loops the playlist, so a single video repeats without end.
                    player.repeatMode = Player.REPEAT_MODE_ALL
                    // With no videoUrl the list stays empty and the player has nothing to play.
                    val mediaItems: MutableList<MediaItem> = ArrayList()
                    dynamicObject.videoUrl?.let {
                        mediaItems.add(MediaItem.fromUri(it))
                    }
                    // setMediaItems replaces the previous item's playlist, so a recycled row never
                    // plays the earlier video.
                    player.setMediaItems(mediaItems)
                    OverlayUtils.setPlayerAspectRatio(
                        activity,
                        binding.playerView,
                        dynamicObject.aspectRatio.toFloat()
                    )
                    // Bottom padding goes on the player view while the root keeps bottom 0 from
                    // above.
                    binding.playerView.setPadding(0, 0, 0, padding)
                    // Seeds previousVolume from the config volume, so the mute toggle and play
                    // button start from the real state.
                    previousVolume = (binding.playerView.player as ExoPlayer).volume
                    // This row's entry from an earlier bind goes first; a null campaignId adds
                    // none.
                    videoBannerList.removeAll { it?.player() == player }
                    // Rows without a campaignId are not in the list, so applyBannerVolume never
                    // pauses or mutes them.
                    campaignId?.let {
                        // The entry starts with playing taken from playWhenReady, muted false and
                        // volume 0f, whatever the player's real volume is; applyVolume later
                        // updates them.
                        videoBannerList.add(
                            VideoBanner(
                                player,
                                context,
                                it,
                                dynamicObject.videoUrl,
                                (binding.playerView.player as ExoPlayer).playWhenReady,
                                false,
                                0f,
                                binding.muteImage
                            )
                        )
                    }
                    // Without this each rebind would add another listener to the shared player,
                    // each holding an old item's dynamicObject and firing duplicate updates.
                    playerListener?.let { player.removeListener(it) }
                    (binding.playerView.player as ExoPlayer).addListener(object : Player.Listener {
                        // Fires on every play or pause change, including those made by
                        // applyBannerVolume and pausePlaying for other rows.
                        override fun onPlayWhenReadyChanged(
                            playWhenReady: Boolean, reason: Int
                        ) {
                            // The play button shows refresh while playing and play when paused;
                            // the mute icon and stored volume are resynced on each change.
                            if (playWhenReady) binding.playButton.setImageResource(R.drawable.ic_baseline_refresh_24)
                            else binding.playButton.setImageResource(R.drawable.ic_baseline_play_arrow_24)
                            if ((binding.playerView.player as ExoPlayer).volume == 0f) binding.muteImage.setImageResource(
                                R.drawable.ic_volume_off_grey_24dp
                            ) else binding.muteImage.setImageResource(R.drawable.ic_volume_up_grey_24dp)
                            // Recording the level in effect lets the mute toggle and a later
                            // reattach work from what the player actually has.
                            previousVolume = (binding.playerView.player as ExoPlayer).volume
                            updatePlayerVolume(
                                videoBannerList,
                                binding.playerView.player as ExoPlayer,
                                previousVolume
                            )
                        }

                        // Any playback error hides the whole banner; it is logged only when the
                        // error has a message.
                        override fun onPlayerError(error: PlaybackException) {
                            // Hides the row root; the player keeps its media items.
                            binding.root.visibility = View.GONE
                            error.message?.let {
                                AnalyticsLogger.log(
                                    AnalyticsEvent.HOME.value,
                                    "videoBannerFailure",
                                    JSONObject().apply {
                                        // dynamicObject is the item captured at this bind, which
                                        // matches the row because each bind replaces the listener.
                                        put("videoUrl", dynamicObject.videoUrl)
                                        put("errorMessage", it)
                                    },
                                    LogLevel.ERROR,
                                    AnalyticsSource.ERROR_TRACKER
                                )
                            }
                        }
                    }.also { playerListener = it })
                    // Pauses and clears the flag before the action runs; nothing runs without an
                    // activity or widget.
                    binding.root.setOnClickListener {
                        (binding.playerView.player as ExoPlayer).playWhenReady = false
                        // Clearing the flag keeps this banner from counting as playing while the
                        // action runs.
                        detachPlayer(videoBannerList, binding.playerView.player as ExoPlayer)
                        activity?.let {
                            // item.widget is read again at tap time rather than taken from the
                            // widget captured at bind.
                            PagingConfig.handleAction(
                                dynamicObject,
                                context,
                                item.widget ?: return@setOnClickListener,
                                it,
                                "Banner",
                                true
                            )
                        }
                    }

                    binding.muteImage.setOnClickListener {
                        // The toggle reads previousVolume, not the player, so it follows the last
                        // recorded level. Example: previousVolume 1 mutes to 0; the next tap
                        // restores 1.
                        val currentVolume: Float
                        // Only exactly 0 unmutes to 1; any other value, 2f included, mutes.
                        if (previousVolume == 0f) {
                            binding.muteImage.setImageResource(R.drawable.ic_volume_up_grey_24dp)
                            (binding.playerView.player as ExoPlayer).volume = 1f
                            currentVolume = (binding.playerView.player as ExoPlayer).volume
                        } else {
                            binding.muteImage.setImageResource(R.drawable.ic_volume_off_grey_24dp)
                            (binding.playerView.player as ExoPlayer).volume = 0f
                            currentVolume = (binding.playerView.player as ExoPlayer).volume
                        }
                        previousVolume = currentVolume
                        // Keeps the list entry's stored volume and icon in step with the toggle.
                        updatePlayerVolume(
                            videoBannerList,
                            binding.playerView.player as ExoPlayer,
                            currentVolume
                        )
                    }
                    binding.playButton.setOnClickListener {
                        // as? yields null when the view holds no ExoPlayer, so the tap then does
                        // nothing.
                        val exoPlayer = binding.playerView.player as? ExoPlayer
                        exoPlayer?.let {
                            // Restarts from 0 and makes this the only sounding banner at the
                            // recorded level.
                            playBanner(videoBannerList, it, previousVolume)
                            // applyBannerVolume may have restored 0, so when config wants sound
                            // this unmutes afterwards.
                            if (AppConfig.playAudioVideoBannerWidget && previousVolume == 0f) {
                                // Example: config wants sound and the user had muted; the tap
                                // restarts the video and sets volume 1 with the volume-up icon.
                                binding.muteImage.setImageResource(R.drawable.ic_volume_up_grey_24dp)
                                it.volume = 1f
                                previousVolume = it.volume
                                updatePlayerVolume(videoBannerList, it, previousVolume)
                            }
                        }
                    }
                    // With a null overlayString the WebView is left unchanged.
                    if (dynamicObject.overlayString != null) loadOverlay(
                        dynamicObject.jsonObject, binding.webViewBanner, dynamicObject.overlayString
                    )
                    // With a null widget, visibility is not touched.
                    setVisible(itemView, true)
                } else setVisible(itemView, false)
            }
        }
    }, on = { item, _, _ ->
        item is BannerItem
    })
