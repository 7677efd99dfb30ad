/*
 * Gives typed access to the title layout: left and centre titles, the header line view and the
 * view-all text. inflate creates the tree unattached and hands it to bind, which finds the four
 * children by id in that order. Unlike the other bindings, the root is cast to ConstraintLayout
 * only after all four are found, when the binding is built. A missing child stops the search and
 * throws a NullPointerException naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lushlilyboutique.R;

/**
 * Binding for widget_title: the left and centre titles, the line behind the centre title and the view-all button.
 */
public final class WidgetTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final View headerLine;

  @NonNull
  public final TextView viewAllText;

  private WidgetTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView leftTitle, @NonNull TextView centerTitle, @NonNull View headerLine, @NonNull TextView viewAllText) {
    this.rootView = rootView;
    this.leftTitle = leftTitle;
    this.centerTitle = centerTitle;
    this.headerLine = headerLine;
    this.viewAllText = viewAllText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attachToParent true adds it below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.widget_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTitleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so on a break it names the first child not found.
    int id;
    missingId: {
      id = R.id.leftTitle;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.centerTitle;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.headerLine;
      View headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }

      id = R.id.viewAllText;
      TextView viewAllText = ViewBindings.findChildViewById(rootView, id);
      if (viewAllText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes all four lookups and only then throws
      // ClassCastException here.
      return new WidgetTitleBinding((ConstraintLayout) rootView, leftTitle, centerTitle, headerLine, viewAllText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
