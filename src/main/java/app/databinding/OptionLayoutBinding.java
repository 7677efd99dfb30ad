/*
 * Wraps an option_layout view tree that holds one option's name text, icon and value list. inflate
 * builds the tree and passes its root to bind. bind finds optionNameView, ivOptions and
 * optionsValuesView in that order, and throws naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lushlilyboutique.R;

/**
 * Binding for option_layout: one option's name, icon and list of values.
 */
public final class OptionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionNameView;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final RecyclerView optionsValuesView;

  private OptionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView optionNameView, @NonNull ImageView ivOptions, @NonNull RecyclerView optionsValuesView) {
    this.rootView = rootView;
    this.optionNameView = optionNameView;
    this.ivOptions = ivOptions;
    this.optionsValuesView = optionsValuesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root even when parent is given.
    View root = inflater.inflate(R.layout.option_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionLayoutBinding bind(@NonNull View rootView) {
    // The id is set before each lookup, so after a break it names the view that failed.
    int id;
    missingId: {
      id = R.id.optionNameView;
      TextView optionNameView = ViewBindings.findChildViewById(rootView, id);
      if (optionNameView == null) {
        break missingId;
      }

      id = R.id.ivOptions;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.optionsValuesView;
      // For example, a tree that has the name and icon but no list gets this far and throws with
      // optionsValuesView's name.
      RecyclerView optionsValuesView = ViewBindings.findChildViewById(rootView, id);
      if (optionsValuesView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type is reported
      // only for an otherwise complete tree.
      return new OptionLayoutBinding((LinearLayout) rootView, optionNameView, ivOptions, optionsValuesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
