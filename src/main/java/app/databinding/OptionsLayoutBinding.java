/*
 * Wraps an options_layout root, a LinearLayout with no required children. inflate creates it and
 * attaches it to parent if asked; bind only casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lushlilyboutique.R;

/**
 * Binding for options_layout: the column that holds one row per product option.
 */
public final class OptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OptionsLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the LinearLayout root itself, which bind casts; parent only
    // supplies layout parameters and may be null.
    View root = inflater.inflate(R.layout.options_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes addView throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsLayoutBinding bind(@NonNull View rootView) {
    // The root is the only view: the rows are added to it in code.
    return new OptionsLayoutBinding((LinearLayout) rootView);
  }
}
