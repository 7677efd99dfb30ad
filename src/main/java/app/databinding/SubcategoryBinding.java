/*
 * Declares a data-binding type that holds three views of a subcategory layout: the root
 * ConstraintLayout, a RecyclerView and a plain View. It only stores what a subclass passes in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubcategoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView subcategoryRecycler;

  @NonNull
  public final View subView;

  /**
   * rootLayout is the binding's root view; the subclass passes it from slot 0 of its mapped views.
   */
  protected SubcategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView subcategoryRecycler, View subView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.subcategoryRecycler = subcategoryRecycler;
    this.subView = subView;
  }
}
