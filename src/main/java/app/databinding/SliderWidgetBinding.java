/*
 * Wraps a slider_widget view tree after checking for its title and product carousel. The lookups
 * use the same ids and view types as SliderWidgetAltBinding, so a tree that passes one check also
 * passes the other. inflate builds the tree, and bind either returns the binding or throws for the
 * first missing view.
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
 * Binding for slider_widget: a product carousel and its title.
 */
public final class SliderWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TitleViewAllWidget titleViewAll;

  @NonNull
  public final RecyclerView sliderList;

  private SliderWidgetBinding(@NonNull LinearLayout rootLayout, @NonNull TitleViewAllWidget titleViewAll, @NonNull RecyclerView sliderList) {
    this.rootLayout = rootLayout;
    this.titleViewAll = titleViewAll;
    this.sliderList = sliderList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SliderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so the returned view is the layout's root; parent, if any,
    // provides layout parameters.
    View root = inflater.inflate(R.layout.slider_widget, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderWidgetBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // A root of another type throws ClassCastException before either lookup runs.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.twTitleViewAll;
      TitleViewAllWidget titleViewAll = ViewBindings.findChildViewById(rootView, id);
      if (titleViewAll == null) {
        break missingId;
      }

      id = R.id.rvSliderList;
      // For example, a tree that has the title but no list stops here, and the exception names
      // rvSliderList.
      RecyclerView sliderList = ViewBindings.findChildViewById(rootView, id);
      if (sliderList == null) {
        break missingId;
      }

      return new SliderWidgetBinding(rootLayout, titleViewAll, sliderList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
