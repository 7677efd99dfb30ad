/*
 * Gives typed access to the slider widget layout: its title widget and the SliderView under the id
 * rvSlider. Callers either inflate it, which creates the tree and then binds it, or bind a view
 * they already have. bind checks the title first and the slider second. On the first absent child
 * it throws a NullPointerException whose message carries that id's resource name, so at most one
 * missing view is reported.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.qualaro.robin.kotlin.ui.home.widgets.SliderView;
import com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lushlilyboutique.R;

/**
 * Binding for template_slider_widget: the slider and its title.
 */
public final class TemplateSliderWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TitleWidget titleWidget;

  @NonNull
  public final SliderView slider;

  private TemplateSliderWidgetBinding(@NonNull LinearLayout rootLayout, @NonNull TitleWidget titleWidget, @NonNull SliderView slider) {
    this.rootLayout = rootLayout;
    this.titleWidget = titleWidget;
    this.slider = slider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TemplateSliderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps attaching in the caller's hands; parent only lends layout params.
    View root = inflater.inflate(R.layout.template_slider_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSliderWidgetBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The root must be a LinearLayout, or this cast throws before either child is looked up.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.twTitleWidget;
      TitleWidget titleWidget = ViewBindings.findChildViewById(rootView, id);
      if (titleWidget == null) {
        break missingId;
      }

      id = R.id.rvSlider;
      SliderView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      return new TemplateSliderWidgetBinding(rootLayout, titleWidget, slider);
    }
    // Example: if twTitleWidget is found but rvSlider is not, id still holds R.id.rvSlider and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
