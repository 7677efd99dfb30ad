/*
 * Abstract data-binding base for a layout with two buttons, an image, three LinearLayoutCompats, a
 * Lottie animation view inside a RelativeLayout, and four text views. A generated subclass passes
 * every view in through the protected constructor, and the final fields never change after that.
 * Two bindable variables, a ProductActionListener and a ProductItem, live in protected fields. The
 * subclass supplies their setters, and only the product has a getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.qualaro.image.QualaroImageView;
import com.qualaro.robin.kotlin.customWidget.CustomMaterialButton;
import com.qualaro.robin.kotlin.customWidget.CustomTextView;

import listener.ProductActionListener;
import model.ProductItem;

public abstract class AnimatedActionBinding extends ViewDataBinding {
  @NonNull
  public final CustomMaterialButton primaryButton;

  @NonNull
  public final CustomMaterialButton secondaryButton;

  @NonNull
  public final QualaroImageView image;

  @NonNull
  public final LinearLayoutCompat priceLayout;

  @NonNull
  public final LinearLayoutCompat ratingLayout;

  @NonNull
  public final LinearLayoutCompat stockLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout animationContainer;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final CustomTextView descriptionText;

  @NonNull
  public final CustomTextView footerText;

  @Bindable
  protected ProductActionListener variant;

  @Bindable
  protected ProductItem product;

  /**
   * Receives views the subclass has already located, and assigns each to the field of the same
   * name, so the subclass must pass them in exactly this order.
   */
  protected AnimatedActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomMaterialButton primaryButton, CustomMaterialButton secondaryButton,
      QualaroImageView image, LinearLayoutCompat priceLayout, LinearLayoutCompat ratingLayout,
      LinearLayoutCompat stockLayout, LottieAnimationView animationView,
      RelativeLayout animationContainer, CustomTextView titleText, CustomTextView subtitleText,
      CustomTextView descriptionText, CustomTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.image = image;
    this.priceLayout = priceLayout;
    this.ratingLayout = ratingLayout;
    this.stockLayout = stockLayout;
    this.animationView = animationView;
    this.animationContainer = animationContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
  }

  public abstract void setVariant(@Nullable ProductActionListener variant);

  /**
   * Returns whatever the last setProduct call stored, or null if it has never been called.
   */
  @Nullable
  public ProductItem getProduct() {
    return product;
  }

  public abstract void setProduct(@Nullable ProductItem product);
}
