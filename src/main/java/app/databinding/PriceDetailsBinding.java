/*
 * Abstract binding base that holds three LinearLayouts and six FontTextViews, with names covering
 * price, discount and stock. It declares no variables, so it binds nothing and only keeps the
 * views a subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.qualaro.widget.other.FontTextView;

public abstract class PriceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final LinearLayout stockLayout;

  @NonNull
  public final FontTextView originalPriceText;

  @NonNull
  public final FontTextView sellingPriceText;

  @NonNull
  public final FontTextView discountText;

  @NonNull
  public final FontTextView retailPriceText;

  @NonNull
  public final FontTextView stockText;

  @NonNull
  public final FontTextView alternateDiscountText;

  /**
   * Each argument goes to the final field of the same name, so a subclass must pass the views in
   * exactly this order. Swapping two FontTextView arguments would compile but point the fields at
   * the wrong views.
   */
  protected PriceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout priceLayout, LinearLayout discountLayout, LinearLayout stockLayout,
      FontTextView originalPriceText, FontTextView sellingPriceText, FontTextView discountText,
      FontTextView retailPriceText, FontTextView stockText, FontTextView alternateDiscountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceLayout = priceLayout;
    this.discountLayout = discountLayout;
    this.stockLayout = stockLayout;
    this.originalPriceText = originalPriceText;
    this.sellingPriceText = sellingPriceText;
    this.discountText = discountText;
    this.retailPriceText = retailPriceText;
    this.stockText = stockText;
    this.alternateDiscountText = alternateDiscountText;
  }
}
