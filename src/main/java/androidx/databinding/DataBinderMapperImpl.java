/*
 * Maps an inflated layout's resource id to a new binding object for its root view. It compares the
 * id against each known layout in turn and builds the matching binding with the given component
 * and view. Layout names and binding class names do not always match: fragment_product_list yields
 * ProductListBindingImpl, and template_collection_description_widget yields WebViewBindingImpl.
 */
package androidx.databinding;

import android.view.View;

import app.databinding.BannerListBindingImpl;
import app.databinding.BlynkReplayLiveVideoBindingImpl;
import app.databinding.CollectionImageWidgetBindingImpl;
import app.databinding.CountdownWidgetBindingImpl;
import app.databinding.HeaderWidgetBindingImpl;
import app.databinding.ProductGridItemBindingImpl;
import app.databinding.ProductListBindingImpl;
import app.databinding.ReplayProductCardBindingImpl;
import app.databinding.SimpleListWidgetBindingImpl;
import app.databinding.SubcategoryBindingImpl;
import app.databinding.VariantProductDetailsBindingImpl;
import app.databinding.WebViewBindingImpl;

import com.lushlilyboutique.R;

/**
 * The app's layout-to-binding table: ViewDataBinding.inflateInternal asks it for the binding
 * class of a layout.
 */
public class DataBinderMapperImpl {
  /**
   * view is the inflated layout's root, and it goes straight to the binding's constructor, which
   * does the view lookups; nothing is cached, so each call builds a fresh binding.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The layout ids are distinct, so the order of these checks never changes the result.
    if (layoutId == R.layout.template_banner_widget) {
      return new BannerListBindingImpl(component, view);
    } else if (layoutId == R.layout.blynk_replay_live_video) {
      return new BlynkReplayLiveVideoBindingImpl(component, view);
    } else if (layoutId == R.layout.template_collection_image_widget) {
      return new CollectionImageWidgetBindingImpl(component, view);
    } else if (layoutId == R.layout.template_countdown_widget) {
      return new CountdownWidgetBindingImpl(component, view);
    } else if (layoutId == R.layout.template_header_widget) {
      return new HeaderWidgetBindingImpl(component, view);
    } else if (layoutId == R.layout.template_product_widget) {
      return new ProductGridItemBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_product_list) {
      return new ProductListBindingImpl(component, view);
    } else if (layoutId == R.layout.replay_product_card) {
      return new ReplayProductCardBindingImpl(component, view);
    } else if (layoutId == R.layout.template_simple_list_widget) {
      return new SimpleListWidgetBindingImpl(component, view);
    } else if (layoutId == R.layout.subcategory) {
      return new SubcategoryBindingImpl(component, view);
    } else if (layoutId == R.layout.variant_product_details) {
      return new VariantProductDetailsBindingImpl(component, view);
    } else if (layoutId == R.layout.template_collection_description_widget) {
      return new WebViewBindingImpl(component, view);
    }
    // Any layout not listed, such as category_widget or item_option, gets null rather than a
    // binding.
    return null;
  }
}
