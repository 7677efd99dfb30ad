/*
 * Builds the video banner binding from a given inflater and parent, as a stateless function
 * object.
 */
package app.home.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.VideoBannerBaseBinding

internal object BannerBindingInflater : (LayoutInflater, ViewGroup) -> VideoBannerBaseBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): VideoBannerBaseBinding =
        VideoBannerBaseBinding.inflate(inflater, parent, false)
}
