/*
 * Abstract data-binding base for the countdown widget layout, holding its CountDownTimerWidget.
 * The short inflate overload fetches DataBindingUtil's default component and delegates to the long
 * one. The long overload inflates the layout through inflateInternal, so the library, not this
 * class, picks the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qualaro.robin.kotlin.customWidget.countdowntimer.CountDownTimerWidget;

public abstract class TemplateCountdownWidgetBinding extends ViewDataBinding {
  @NonNull
  public final CountDownTimerWidget countdownWidget;

  protected TemplateCountdownWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CountDownTimerWidget countdownWidget) {
    // The base class keeps the component, the root and the local field count; this constructor
    // adds only the timer view reference taken from the subclass's mapped views.
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownWidget = countdownWidget;
  }
  
  
  @NonNull
  public static TemplateCountdownWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  
  
  @Deprecated
  @NonNull
  public static TemplateCountdownWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded to the library, so attaching happens during inflation rather than
    // through a later addView.
    return ViewDataBinding.inflateInternal(inflater, com.lushlilyboutique.R.layout.template_countdown_widget, root, attachToRoot, component)
    ;
  }
}
