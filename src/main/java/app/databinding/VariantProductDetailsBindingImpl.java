/*
 * Binds a product detail layout to the abstract price details parent. The layout has three linear
 * containers and six text views: product name, vendor, two variant names, price and add-to-bag.
 * There are no variables or observable fields, so binding never changes a view. invalidateAll sets
 * the dirty flag to 1 and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether that has happened yet.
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
import com.qualaro.widget.other.FontTextView;

public class VariantProductDetailsBindingImpl extends PriceDetailsBinding {

  @Nullable
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 9 each hold one view, and with the root at slot 0, mapBindings is asked for 10.
    // The constructor's casts must match these slots: slot 7 (lLAddToBag) is cast to LinearLayout
    // and slot 9 (tvAddToBag) to FontTextView.
    sViewsWithIds.put(R.id.lLVariantProductDetails, 1);
        sViewsWithIds.put(R.id.tvVariantProductName, 2);
        sViewsWithIds.put(R.id.tvVariantVendorName, 3);
        sViewsWithIds.put(R.id.lLVaraintSelector, 4);
        sViewsWithIds.put(R.id.tvVariantName1, 5);
        sViewsWithIds.put(R.id.tvVariantName2, 6);
        sViewsWithIds.put(R.id.lLAddToBag, 7);
        sViewsWithIds.put(R.id.tvVariantPrice, 8);
        sViewsWithIds.put(R.id.tvAddToBag, 9);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  /**
   * Starts at -1, so hasPendingBindings is true until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public VariantProductDetailsBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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

  private VariantProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order: containers 7, 4, 1, then
    // text views 9, 5, 6, 8, 2, 3. Changing a slot above means changing its index here too.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[1]
        , (FontTextView) bindings[9]
        , (FontTextView) bindings[5]
        , (FontTextView) bindings[6]
        , (FontTextView) bindings[8]
        , (FontTextView) bindings[2]
        , (FontTextView) bindings[3]
        );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so every field change returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id; no variable is stored.
    return true;
  }

}
