/*
 * Wraps a placeholder row's root view with no child lookups, so bind cannot fail on a missing
 * view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for one placeholder row of fragment_product_list's loading shimmer.
 */
public final class FourViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FourViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FourViewBinding bind(@NonNull View rootView) {
    // No cast is made, so the root may be any View type.
    return new FourViewBinding(rootView);
  }
}
