/*
 * Wraps a category_widget view tree after checking that its title and category grid exist. inflate
 * builds the tree and passes its root to bind. bind finds each required child by id in a fixed
 * order, then either returns a binding holding all of them or throws for the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.qualaro.robin.kotlin.ui.home.widgets.CategoryGridView;
import com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lushlilyboutique.R;

/**
 * Binding for category_widget: the category grid and its title.
 */
public final class CategoryWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TitleWidget titleViewAll;

  @NonNull
  public final CategoryGridView categoryList;

  private CategoryWidgetBinding(@NonNull LinearLayout rootLayout, @NonNull TitleWidget titleViewAll, @NonNull CategoryGridView categoryList) {
    this.rootLayout = rootLayout;
    this.titleViewAll = titleViewAll;
    this.categoryList = categoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CategoryWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still gives the root layout parameters from parent, but it returns the
    // layout's own root, which bind needs; attaching happens below.
    View root = inflater.inflate(R.layout.category_widget, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryWidgetBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails this cast before any lookup is made.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.twTitleViewAll;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // descendant has the id.
      TitleWidget titleViewAll = ViewBindings.findChildViewById(rootView, id);
      if (titleViewAll == null) {
        break missingId;
      }

      id = R.id.rvCategoryList;
      CategoryGridView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      return new CategoryWidgetBinding(rootLayout, titleViewAll, categoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
