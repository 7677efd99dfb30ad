/*
 * Holds direct references to the views of the template_horizontal_dynamic_list_widget layout, so
 * callers don't repeat findViewById. inflate builds the view tree and hands it to bind, which
 * checks each required child in turn. bind either returns a binding or throws an exception that
 * names the first missing child. The root LinearLayout serves both as getRoot() and as
 * dynamicListContainer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lushlilyboutique.R;
import com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget;
import com.qualaro.widget.horizontalview.HorizontalRecyclerView;

public final class HorizontalDynamicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout dynamicListContainer;

  @NonNull
  public final HorizontalRecyclerView dynamicList;

  @NonNull
  public final TitleWidget titleWidget;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private HorizontalDynamicListBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout dynamicListContainer, @NonNull HorizontalRecyclerView dynamicList,
      @NonNull TitleWidget titleWidget) {
    this.rootLayout = rootLayout;
    this.dynamicListContainer = dynamicListContainer;
    this.dynamicList = dynamicList;
    this.titleWidget = titleWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HorizontalDynamicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params without adding
    // the view; the addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.template_horizontal_dynamic_list_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalDynamicListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException before any lookup runs.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rvDynamicList;
      // findChildViewById searches below rootView, not rootView itself, and returns null on no
      // match; a view of another class under this id fails at this assignment with
      // ClassCastException.
      HorizontalRecyclerView dynamicList = ViewBindings.findChildViewById(rootView, id);
      if (dynamicList == null) {
        break missingId;
      }

      id = R.id.twTitleWidget;
      TitleWidget titleWidget = ViewBindings.findChildViewById(rootView, id);
      if (titleWidget == null) {
        break missingId;
      }

      // rootLayout is passed twice because the root view is also the list container.
      return new HorizontalDynamicListBinding(rootLayout, rootLayout, dynamicList, titleWidget);
    }
    // Reached only through a break; e.g. if rvDynamicList is found but twTitleWidget is not, id
    // still holds R.id.twTitleWidget and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
