/*
 * Binds a layout whose root is a ConstraintLayout holding one image view, and hands that view to
 * the parent's collectionImage field. It has no variables and no observable fields, so the dirty
 * flag only records whether a rebind was requested. invalidateAll sets the flag to 1 and requests
 * a rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lushlilyboutique.R;

public class CollectionImageWidgetBindingImpl extends TemplateCollectionImageWidgetBinding {

  @Nullable
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The image view is registered at slot 1 so that mapBindings places it in bindings[1]. Slot 0
    // is the root, which is why mapBindings is asked for 2 slots.
    sViewsWithIds.put(R.id.ivCollectionImage, 1);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  /**
   * Starts at -1 so that hasPendingBindings reports true until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public CollectionImageWidgetBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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

  private CollectionImageWidgetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id even though no variable is stored.
    return true;
  }

}
