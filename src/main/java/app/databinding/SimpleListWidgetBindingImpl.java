/*
 * Binds a vertical LinearLayout holding a title widget and a simple list view, and passes both to
 * the abstract parent. There are no variables, so the dirty flag only tracks whether a rebind is
 * pending. The constructor calls invalidateAll, which sets the flag to 1 and requests a rebind;
 * executeBindings then just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lushlilyboutique.R;

public class SimpleListWidgetBindingImpl extends TemplateSimpleListWidgetBinding {

  @Nullable
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The title sits at slot 1 and the list at slot 2, matching the casts in the private
    // constructor. With the root at slot 0, mapBindings needs 3 slots.
    sViewsWithIds.put(R.id.twTitleWidget, 1);
        sViewsWithIds.put(R.id.widgetSimpleList, 2);
  }

  @NonNull
  private final LinearLayout root;

  /**
   * Set to -1 so that a pending binding is reported before the first pass.
   */
  private long mDirtyFlags = -1L;

  public SimpleListWidgetBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 1;
    }
    requestRebind();
  }

  private SimpleListWidgetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget) bindings[1]
        , (com.qualaro.widget.verticallist.simplelist.SimpleListView) bindings[2]
        );
    // bindings[0] is the root. Clearing its tag and calling setRootTag registers this binding on
    // the root view.
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, every field change returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id although nothing is stored.
    return true;
  }

}
