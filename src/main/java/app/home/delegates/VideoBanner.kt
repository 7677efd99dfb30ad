/*
 * Holds one banner's player, playing flag, mute state and mute icon for the shared banner list,
 * which the delegate helpers search by player.
 */
package app.home.delegates

import android.content.Context
import android.widget.ImageView
import com.google.android.exoplayer2.ExoPlayer
import com.lushlilyboutique.R

/**
 * One video banner on screen: its player, whether it is the one playing, and its mute button.
 */
class VideoBanner(
    private val player: ExoPlayer,
    val context: Context,
    val campaignId: String,
    val videoUrl: String?,
    private var playing: Boolean,
    private var muted: Boolean,
    private var volume: Float,
    private val muteImage: ImageView
) {
    val isPlaying: Boolean
        get() = playing

    fun player() = player

    fun muteImage() = muteImage

    /**
     * Only the flag changes; the player is neither paused nor started.
     */
    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    /** Sets the player's volume and shows the matching mute icon. */
    fun applyVolume(volume: Float) {
        this.volume = volume
        // Exactly 0 counts as muted; e.g. 0.05 keeps the volume-up icon and mute false.
        muted = volume == 0f
        player.volume = volume
        muteImage.setImageResource(if (muted) R.drawable.ic_volume_off_grey_24dp else R.drawable.ic_volume_up_grey_24dp)
    }
}
