/*
 * Inflates the layout in onCreateView, then onViewCreated fetches the replay and attaches a new
 * player to the view once the replay arrives. binding links these steps: it is set when the view
 * is made, cleared when the view is destroyed, and read through a null check everywhere else.
 */
package com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.BlynkReplayLiveVideoBinding
import app.databinding.BlynkReplayLiveVideoBindingImpl
import app.repository.ReplayLiveVideoRepository
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.lushlilyboutique.R
import com.qualaro.robin.kotlin.data.network.ApiClient
import com.qualaro.robin.kotlin.data.network.ReplayLiveVideoApi
import com.qualaro.robin.kotlin.logger

/**
 * The replay video screen: loads the replay whose id is its "id" argument and plays its video.
 * A tap on the overlay over the video pauses or resumes playback.
 */
class BlynkReplayLiveVideoFragment : Fragment() {
    private var binding: BlynkReplayLiveVideoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.blynk_replay_live_video, container, false)
        // The binding is built directly over the inflated view rather than through an inflate
        // call.
        val replayBinding = BlynkReplayLiveVideoBindingImpl(null, view)
        replayBinding.setFragment(this)
        binding = replayBinding
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val repository = ReplayLiveVideoRepository.create(requireContext(), ApiClient().create<ReplayLiveVideoApi>())
        // requireArguments throws when the fragment has no arguments, and an absent id is sent as
        // "".
        repository.getReplayLiveVideo(requireArguments().getString("id").orEmpty()).subscribe({ logger.logException(it, true) }) { video ->
            val playerView = binding?.playerView ?: return@subscribe
            playerView.player = ExoPlayer.Builder(playerView.context).build().apply {
                // A null videoUrl becomes "", so a player is still built.
                setMediaItem(MediaItem.fromUri(video.videoUrl.orEmpty()))
                prepare()
                playWhenReady = true
            }
        }
    }

    override fun onDestroyView() {
        // The player is released before binding is cleared, because binding is the only way to
        // reach it.
        binding?.playerView?.player?.release()
        binding = null
        super.onDestroyView()
    }

    fun onOverlayImageClick() {
        // Before the replay loads, or after the view is gone, a tap does nothing.
        val player = binding?.playerView?.player ?: return
        player.playWhenReady = !player.playWhenReady
    }
}
