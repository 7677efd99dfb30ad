/*
 * Abstract data-binding base for the simple list widget layout, exposing its title widget and list
 * view as fields. SimpleListWidgetBindingImpl supplies both from mapped slots 1 and 2. Callers get
 * an instance through inflate: the short form adds DataBindingUtil's default component, and the
 * long form inflates through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget;
import com.qualaro.widget.verticallist.simplelist.SimpleListView;

public abstract class TemplateSimpleListWidgetBinding extends ViewDataBinding {
  @NonNull
  public final TitleWidget titleWidget;
  @NonNull
  public final SimpleListView simpleList;

  /**
   * titleWidget comes first and simpleList second, matching the order in which
   * SimpleListWidgetBindingImpl passes bindings[1] and bindings[2].
   */
  protected TemplateSimpleListWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleWidget titleWidget, SimpleListView simpleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleWidget = titleWidget;
    this.simpleList = simpleList;
  }
  
  
  @NonNull
  public static TemplateSimpleListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one has been set, and the long form accepts null.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  
  
  @Deprecated
  @NonNull
  public static TemplateSimpleListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.lushlilyboutique.R.layout.template_simple_list_widget, root, attachToRoot, component)
    ;
  }
}
