/*
 * Wraps a template_empty_state view tree after checking for its image and two text views. inflate
 * creates the tree, attaches it to parent if asked, and passes its root to bind. bind looks up
 * ivNoProductImage, titleText and descriptionText in that order, and throws naming the first one
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lushlilyboutique.R;

/**
 * Binding for template_empty_state: the image and the two texts shown when a list is empty.
 */
public final class TemplateEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoProductImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  private TemplateEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoProductImage, @NonNull TextView titleText, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.ivNoProductImage = ivNoProductImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends layout
    // parameters.
    View root = inflater.inflate(R.layout.template_empty_state, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateEmptyStateBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the message after the block names exactly the view that
    // failed.
    int id;
    missingId: {
      id = R.id.ivNoProductImage;
      ImageView ivNoProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoProductImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a root of another type throws
      // ClassCastException only once every child has been found.
      return new TemplateEmptyStateBinding((LinearLayout) rootView, ivNoProductImage, titleText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown directly with the resource name, so the message names the missing
    // view rather than pointing at a failed dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
