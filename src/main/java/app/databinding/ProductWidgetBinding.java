/*
 * Holds the views of a template_product_widget product grid cell, plus the product it shows, for a
 * subclass that fills the views from that product. inflate goes through
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the binding the
 * layout-to-binding table creates for it; because this class is abstract, that object is a
 * subclass. The subclass finds every view and passes them all to the constructor, which stores
 * each one in a final field. Callers then supply the product through setProduct.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.qualaro.image.QualaroImageView;
import com.qualaro.model.CartItem;
import com.qualaro.robin.kotlin.customWidget.contactforprice.ContactForPriceWidget;
import com.qualaro.robin.kotlin.integration.productGridVariantChooser.ProductGridVariantChooser;
import com.qualaro.widget.other.FontButton;
import com.qualaro.widget.other.FontTextView;

/**
 * Base for bindings of template_product_widget, a product grid cell, with one bindable variable,
 * product.
 */
public abstract class ProductWidgetBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so the same view objects stay in
   * place for the binding's life and none is looked up again.
   */
  @NonNull
  public final CardView addBtnCardView;

  @NonNull
  public final ImageView addBtnMinusivBottom;

  @NonNull
  public final ImageView addBtnPlusivBottom;

  @NonNull
  public final FontTextView addBtnQuantityTextBottom;

  @NonNull
  public final FontButton addToCartBtn;

  @NonNull
  public final ConstraintLayout clOutofstock;

  @NonNull
  public final ContactForPriceWidget contactForPriceWidget;

  @NonNull
  public final CardView cvQuantityTrigger;

  @NonNull
  public final RelativeLayout flPlusMinusTrigger;

  @NonNull
  public final FrameLayout flQuantityTriggerLayout;

  @NonNull
  public final ImageView ivMinusBtn;

  @NonNull
  public final ImageView ivOverlayImage;

  @NonNull
  public final ImageView ivPlusBtn;

  @NonNull
  public final ImageView ivQuantityTriggerPlusButton;

  @NonNull
  public final LinearLayout lLQuantityManipulator;

  @NonNull
  public final LinearLayoutCompat lLRatingView;

  @NonNull
  public final LinearLayoutCompat llProductDetails;

  @NonNull
  public final LinearLayout minusContainerCenter;

  @NonNull
  public final QualaroImageView outOfStockImage;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final LinearLayout plusContainerCenter;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ProductGridVariantChooser productGridVariantChooser;

  @NonNull
  public final QualaroImageView productImage;

  @NonNull
  public final RelativeLayout rlAddBtnParent;

  @NonNull
  public final RelativeLayout rlContactForPrice;

  @NonNull
  public final RelativeLayout rlPlusMinusLayout;

  @NonNull
  public final FontTextView tvAlternateDiscount;

  @NonNull
  public final FontTextView tvDiscountPercentage;

  @NonNull
  public final FontTextView tvOutOfStock;

  @NonNull
  public final FontTextView tvProductName;

  @NonNull
  public final FontTextView stockText;

  @NonNull
  public final FontTextView ratingText;

  @NonNull
  public final FontTextView tvRatingCount;

  @NonNull
  public final FontTextView tvRetailPrice;

  @NonNull
  public final FontTextView tvSecondaryDiscount;

  @NonNull
  public final FontTextView tvSecondaryRetailPrice;

  @NonNull
  public final FontTextView tvSelectedOptionTitle;

  @NonNull
  public final FontTextView tvSellingPrice;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvTotalReviewCount;

  @NonNull
  public final FontTextView vendorText;

  @NonNull
  public final ImageView wishButtonCenter;

  @NonNull
  public final RelativeLayout wishlistLayoutCenter;

  @Bindable
  protected CartItem product;

  /**
   * The parameters come in the same order as the fields, after the component, the root and
   * _localFieldCount. A subclass that passes two views of the same type in the wrong slots still
   * compiles but swaps them, for example tvRetailPrice and tvSellingPrice.
   */
  protected ProductWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView addBtnCardView, ImageView addBtnMinusivBottom, ImageView addBtnPlusivBottom,
      FontTextView addBtnQuantityTextBottom, FontButton addToCartBtn, ConstraintLayout clOutofstock,
      ContactForPriceWidget contactForPriceWidget, CardView cvQuantityTrigger, RelativeLayout
      flPlusMinusTrigger, FrameLayout flQuantityTriggerLayout, ImageView ivMinusBtn, ImageView
      ivOverlayImage, ImageView ivPlusBtn, ImageView ivQuantityTriggerPlusButton, LinearLayout
      lLQuantityManipulator, LinearLayoutCompat lLRatingView, LinearLayoutCompat llProductDetails,
      LinearLayout minusContainerCenter, QualaroImageView outOfStockImage, ConstraintLayout
      detailsLayout, LinearLayout plusContainerCenter, LinearLayout priceLayout,
      ProductGridVariantChooser productGridVariantChooser, QualaroImageView productImage,
      RelativeLayout rlAddBtnParent, RelativeLayout rlContactForPrice, RelativeLayout
      rlPlusMinusLayout, FontTextView tvAlternateDiscount, FontTextView tvDiscountPercentage,
      FontTextView tvOutOfStock, FontTextView tvProductName, FontTextView stockText, FontTextView
      ratingText, FontTextView tvRatingCount, FontTextView tvRetailPrice, FontTextView
      tvSecondaryDiscount, FontTextView tvSecondaryRetailPrice, FontTextView tvSelectedOptionTitle,
      FontTextView tvSellingPrice, FontTextView tvSubtitle, FontTextView tvTotalReviewCount,
      FontTextView vendorText, ImageView wishButtonCenter, RelativeLayout wishlistLayoutCenter) {
    // The base ViewDataBinding receives the component, the root and the count of observable fields
    // the subclass tracks before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtnCardView = addBtnCardView;
    this.addBtnMinusivBottom = addBtnMinusivBottom;
    this.addBtnPlusivBottom = addBtnPlusivBottom;
    this.addBtnQuantityTextBottom = addBtnQuantityTextBottom;
    this.addToCartBtn = addToCartBtn;
    this.clOutofstock = clOutofstock;
    this.contactForPriceWidget = contactForPriceWidget;
    this.cvQuantityTrigger = cvQuantityTrigger;
    this.flPlusMinusTrigger = flPlusMinusTrigger;
    this.flQuantityTriggerLayout = flQuantityTriggerLayout;
    this.ivMinusBtn = ivMinusBtn;
    this.ivOverlayImage = ivOverlayImage;
    this.ivPlusBtn = ivPlusBtn;
    this.ivQuantityTriggerPlusButton = ivQuantityTriggerPlusButton;
    this.lLQuantityManipulator = lLQuantityManipulator;
    this.lLRatingView = lLRatingView;
    this.llProductDetails = llProductDetails;
    this.minusContainerCenter = minusContainerCenter;
    this.outOfStockImage = outOfStockImage;
    this.detailsLayout = detailsLayout;
    this.plusContainerCenter = plusContainerCenter;
    this.priceLayout = priceLayout;
    this.productGridVariantChooser = productGridVariantChooser;
    this.productImage = productImage;
    this.rlAddBtnParent = rlAddBtnParent;
    this.rlContactForPrice = rlContactForPrice;
    this.rlPlusMinusLayout = rlPlusMinusLayout;
    this.tvAlternateDiscount = tvAlternateDiscount;
    this.tvDiscountPercentage = tvDiscountPercentage;
    this.tvOutOfStock = tvOutOfStock;
    this.tvProductName = tvProductName;
    this.stockText = stockText;
    this.ratingText = ratingText;
    this.tvRatingCount = tvRatingCount;
    this.tvRetailPrice = tvRetailPrice;
    this.tvSecondaryDiscount = tvSecondaryDiscount;
    this.tvSecondaryRetailPrice = tvSecondaryRetailPrice;
    this.tvSelectedOptionTitle = tvSelectedOptionTitle;
    this.tvSellingPrice = tvSellingPrice;
    this.tvSubtitle = tvSubtitle;
    this.tvTotalReviewCount = tvTotalReviewCount;
    this.vendorText = vendorText;
    this.wishButtonCenter = wishButtonCenter;
    this.wishlistLayoutCenter = wishlistLayoutCenter;
  }

  /**
   * Implemented by the subclass, which decides how the new product reaches the views; this class
   * only declares the method and holds the field.
   */
  public abstract void setProduct(@Nullable CartItem product);

  @NonNull
  public static ProductWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component, which is null
    // unless the app installs one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root, so root must then be non-null.
    // The result is cast to this type from whatever the table built for template_product_widget.
    return ViewDataBinding.<ProductWidgetBinding>inflateInternal(inflater, com.lushlilyboutique.R.layout.template_product_widget, root, attachToRoot, component);
  }
}
