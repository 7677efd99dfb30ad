/*
 * Wraps an item_option view tree whose root frame is both the binding's root and its
 * optionContainer, with one required child text view. inflate creates the tree and calls bind.
 * bind checks for the text view and, if it is absent, throws naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lushlilyboutique.R;

/**
 * Binding for item_option: one option value chip. The root is also optionContainer.
 */
public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout optionContainer;

  @NonNull
  public final TextView optionText;

  private ItemOptionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout optionContainer, @NonNull TextView optionText) {
    this.rootView = rootView;
    this.optionContainer = optionContainer;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error below names the view that was missing.
    int id;
    missingId: {
      id = R.id.optionText;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // The root is passed twice because findChildViewById skips the root itself. A root that is
      // not a FrameLayout fails here, only after the lookup has succeeded.
      return new ItemOptionBinding((FrameLayout) rootView, (FrameLayout) rootView, optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
