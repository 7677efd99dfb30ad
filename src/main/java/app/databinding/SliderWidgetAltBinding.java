/*
 * Wraps a slider_widget_alt view tree after checking for its title and product list, and gives the
 * LinearLayout root a second name, container. inflate builds the tree and passes its root to bind.
 * bind finds twTitleViewAll, then rvSliderList, and throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.qualaro.widget.other.TitleViewAllWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lushlilyboutique.R;

/**
 * Binding for slider_widget_alt: a product grid and its title. The root also serves as
 * container.
 */
public final class SliderWidgetAltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TitleViewAllWidget titleViewAll;

  @NonNull
  public final RecyclerView sliderList;

  /**
   * Always the same object as the root, so changes made through one show through the other.
   */
  @NonNull
  public final LinearLayout container;

  private SliderWidgetAltBinding(@NonNull LinearLayout rootLayout, @NonNull TitleViewAllWidget titleViewAll, @NonNull RecyclerView sliderList, @NonNull LinearLayout container) {
    this.rootLayout = rootLayout;
    this.titleViewAll = titleViewAll;
    this.sliderList = sliderList;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SliderWidgetAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's root, not parent, which is what bind expects.
    View root = inflater.inflate(R.layout.slider_widget_alt, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderWidgetAltBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Cast once up front; the same reference fills both rootLayout and container below.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.twTitleViewAll;
      TitleViewAllWidget titleViewAll = ViewBindings.findChildViewById(rootView, id);
      if (titleViewAll == null) {
        break missingId;
      }

      id = R.id.rvSliderList;
      // Tried only after the title is found, so a tree lacking both views reports twTitleViewAll.
      RecyclerView sliderList = ViewBindings.findChildViewById(rootView, id);
      if (sliderList == null) {
        break missingId;
      }

      return new SliderWidgetAltBinding(rootLayout, titleViewAll, sliderList, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
