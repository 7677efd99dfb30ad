/*
 * Abstract data-binding base for a screen built around an ExoPlayer StyledPlayerView, with a
 * MotionLayout, buttons, images, linear and relative layouts, and text views around it. A
 * generated subclass finds all 29 views and passes them through the protected constructor into
 * public final fields, which are fixed from then on. The only variable is a fragment, kept in a
 * protected field. The subclass setter writes that field, and the subclass click callback reads it
 * when the overlay image is tapped.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment.BlynkReplayLiveVideoFragment;
import com.qualaro.robin.kotlin.customWidget.CustomMaterialButton;
import com.qualaro.robin.kotlin.customWidget.CustomTextView;

public abstract class BlynkReplayLiveVideoBinding extends ViewDataBinding {
  @NonNull
  public final CustomMaterialButton buyButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * A MotionLayout, so its children can be animated between constraint sets; the subclass fills
   * this field from the view with id clCustomPlayerButton.
   */
  @NonNull
  public final MotionLayout customPlayerLayout;

  @NonNull
  public final ConstraintLayout productCardLayout;

  /**
   * Apart from the root, the only view the subclass finds by binding tag rather than by id. It is
   * also the only view here that gets a click listener.
   */
  @NonNull
  public final AppCompatImageView overlayImage;

  @NonNull
  public final AppCompatImageView cartBagReplayImage;

  @NonNull
  public final AppCompatImageView cartHoldImage;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final AppCompatImageView productBagReplayImage;

  @NonNull
  public final LinearLayoutCompat cartHoldLayout;

  @NonNull
  public final LinearLayoutCompat cartReplayLayout;

  @NonNull
  public final LinearLayoutCompat buyNowLayout;

  @NonNull
  public final LinearLayoutCompat sellingPriceLayout;

  @NonNull
  public final LinearLayoutCompat productCardContentLayout;

  @NonNull
  public final LinearLayoutCompat productReplayLayout;

  @NonNull
  public final LinearLayoutCompat replayCountTimeLayout;

  /**
   * ExoPlayer's StyledPlayerView; this binding only holds the reference and never attaches a
   * player to it.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final RelativeLayout closeContainer;

  @NonNull
  public final RelativeLayout playerCloseLayout;

  @NonNull
  public final CustomTextView viewerCountLabel;

  @NonNull
  public final CustomTextView playerDiscount;

  @NonNull
  public final CustomTextView playerProductName;

  @NonNull
  public final CustomTextView playerRetailPrice;

  @NonNull
  public final CustomTextView playerSellingPrice;

  @NonNull
  public final CustomTextView replayLabel;

  @NonNull
  public final CustomTextView replayCartCount;

  @NonNull
  public final CustomTextView replayProductCount;

  @NonNull
  public final CustomTextView cartHoldCount;

  @NonNull
  public final CustomTextView viewerCount;

  /**
   * Written by the subclass's setFragment and read only when a click arrives, so while it is null,
   * overlay clicks do nothing.
   */
  @Bindable
  protected BlynkReplayLiveVideoFragment fragment;

  /**
   * Parameter order must line up with the casts in the subclass constructor. For example,
   * buyButton receives slot 19, the view with id btnPlayerBuy, and overlayImage receives slot 1.
   * Swapping two arguments of the same type would still compile but point the fields at the wrong
   * views.
   */
  protected BlynkReplayLiveVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomMaterialButton buyButton, AppCompatImageButton closeButton,
      MotionLayout customPlayerLayout, ConstraintLayout productCardLayout,
      AppCompatImageView overlayImage, AppCompatImageView cartBagReplayImage,
      AppCompatImageView cartHoldImage, AppCompatImageView productImage,
      AppCompatImageView productBagReplayImage, LinearLayoutCompat cartHoldLayout,
      LinearLayoutCompat cartReplayLayout, LinearLayoutCompat buyNowLayout,
      LinearLayoutCompat sellingPriceLayout, LinearLayoutCompat productCardContentLayout,
      LinearLayoutCompat productReplayLayout, LinearLayoutCompat replayCountTimeLayout,
      StyledPlayerView playerView, RelativeLayout closeContainer, RelativeLayout playerCloseLayout,
      CustomTextView viewerCountLabel, CustomTextView playerDiscount,
      CustomTextView playerProductName, CustomTextView playerRetailPrice,
      CustomTextView playerSellingPrice, CustomTextView replayLabel, CustomTextView replayCartCount,
      CustomTextView replayProductCount, CustomTextView cartHoldCount, CustomTextView viewerCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = buyButton;
    this.closeButton = closeButton;
    this.customPlayerLayout = customPlayerLayout;
    this.productCardLayout = productCardLayout;
    this.overlayImage = overlayImage;
    this.cartBagReplayImage = cartBagReplayImage;
    this.cartHoldImage = cartHoldImage;
    this.productImage = productImage;
    this.productBagReplayImage = productBagReplayImage;
    this.cartHoldLayout = cartHoldLayout;
    this.cartReplayLayout = cartReplayLayout;
    this.buyNowLayout = buyNowLayout;
    this.sellingPriceLayout = sellingPriceLayout;
    this.productCardContentLayout = productCardContentLayout;
    this.productReplayLayout = productReplayLayout;
    this.replayCountTimeLayout = replayCountTimeLayout;
    this.playerView = playerView;
    this.closeContainer = closeContainer;
    this.playerCloseLayout = playerCloseLayout;
    this.viewerCountLabel = viewerCountLabel;
    this.playerDiscount = playerDiscount;
    this.playerProductName = playerProductName;
    this.playerRetailPrice = playerRetailPrice;
    this.playerSellingPrice = playerSellingPrice;
    this.replayLabel = replayLabel;
    this.replayCartCount = replayCartCount;
    this.replayProductCount = replayProductCount;
    this.cartHoldCount = cartHoldCount;
    this.viewerCount = viewerCount;
  }

  /**
   * Implemented by the subclass, which stores the fragment, sets a dirty bit, notifies property id
   * 5 and requests a rebind.
   */
  public abstract void setFragment(@Nullable BlynkReplayLiveVideoFragment fragment);
}
