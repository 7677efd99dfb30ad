/*
 * Gives typed access to the video banner layout: title, player view, mute and play images, and
 * overlay web view. inflate creates the tree unattached and hands it to bind. bind finds the five
 * children by id, in the order title, player, mute, play, overlay, and builds the binding only
 * when all are present. A missing child ends the search at once and throws a NullPointerException
 * naming that id. The video banner delegate reads these fields on each bind and in its click
 * handlers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lushlilyboutique.R;

/**
 * Binding for video_banner_base: the video player with its mute and play buttons, the overlay
 * web view and the title.
 */
public final class VideoBannerBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TitleWidget titleWidget;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ImageView muteImage;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final WebView webViewBanner;

  private VideoBannerBaseBinding(@NonNull LinearLayout rootLayout, @NonNull TitleWidget titleWidget, @NonNull StyledPlayerView playerView, @NonNull ImageView muteImage, @NonNull ImageView playButton, @NonNull WebView webViewBanner) {
    this.rootLayout = rootLayout;
    this.titleWidget = titleWidget;
    this.playerView = playerView;
    this.muteImage = muteImage;
    this.playButton = playButton;
    this.webViewBanner = webViewBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static VideoBannerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate; a given parent only supplies layout params, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.video_banner_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBannerBaseBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Casting first means a root of any other type fails with ClassCastException, not with the
      // missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.twTitleWidget;
      TitleWidget titleWidget = ViewBindings.findChildViewById(rootView, id);
      if (titleWidget == null) {
        break missingId;
      }

      id = R.id.pvVideoBanner;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ImageView muteImage = ViewBindings.findChildViewById(rootView, id);
      if (muteImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // Example: if ivMute and wvOverlay are both absent, the search stops at ivMute, so only that
      // name appears in the message.
      id = R.id.wvOverlay;
      WebView webViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (webViewBanner == null) {
        break missingId;
      }

      return new VideoBannerBaseBinding(rootLayout, titleWidget, playerView, muteImage, playButton, webViewBanner);
    }
    // getResourceName gives the full package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
