/*
 * Gives callers the banner list and title view of a template_banner_widget layout, with inflation
 * going through the data-binding library. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the binding that the
 * layout-to-binding table builds for it. Subclasses pass in the views they found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget;
import com.qualaro.widget.verticallist.smartbanner.BannerImageListview;

/**
 * Base for bindings of template_banner_widget: the banner list and its title.
 */
public abstract class BannerWidgetBinding extends ViewDataBinding {
  @NonNull
  public final BannerImageListview bannerList;

  @NonNull
  public final TitleWidget titleWidget;

  /**
   * _localFieldCount counts the observable fields a subclass watches.
   */
  protected BannerWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerImageListview bannerList, TitleWidget titleWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerList = bannerList;
    this.titleWidget = titleWidget;
  }

  @NonNull
  public static BannerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BannerWidgetBinding>inflateInternal(inflater, com.lushlilyboutique.R.layout.template_banner_widget, root, attachToRoot, component);
  }
}
