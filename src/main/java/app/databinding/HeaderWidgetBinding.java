/*
 * Declares the data-binding type for the template_header_widget layout and exposes its one header
 * view as headerLayout. Callers get an instance from inflate, which passes inflation and view
 * lookup to ViewDataBinding.inflateInternal. A subclass supplies the view through the protected
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lushlilyboutique.R;
import com.qualaro.widget.header.HeaderViewLayout;

public abstract class HeaderWidgetBinding extends ViewDataBinding {
  @NonNull
  public final HeaderViewLayout headerLayout;

  /**
   * Stores the view a subclass hands in; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected HeaderWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderViewLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
  }

  @NonNull
  public static HeaderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, so plain callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public  static HeaderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater also adds the inflated view to root.
    return ViewDataBinding.<HeaderWidgetBinding>inflateInternal(inflater, R.layout.template_header_widget, root, attachToRoot, component);
  }
}
