package com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.BlynkReplayLiveVideoBinding
import app.databinding.BlynkReplayLiveVideoBindingImpl
import com.lushlilyboutique.R

/**
 * The replay video screen. A tap on the overlay over the video pauses or resumes playback.
 */
class BlynkReplayLiveVideoFragment : Fragment() {
    private var binding: BlynkReplayLiveVideoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.blynk_replay_live_video, container, false)
        val replayBinding = BlynkReplayLiveVideoBindingImpl(null, view)
        replayBinding.setFragment(this)
        binding = replayBinding
        return view
    }

    fun onOverlayImageClick() {
        val player = binding?.playerView?.player ?: return
        player.playWhenReady = !player.playWhenReady
    }
}
