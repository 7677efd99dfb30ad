/*
 * Concrete binding for the product list layout. It fills the base class's view fields and keeps
 * several views the base does not expose. mapBindings walks the inflated tree into a 15-slot
 * array: slots 7 to 14 come from the id table below, and slots 0 to 6 are not in that table and
 * are filled by mapBindings from the layout itself. The constructor routes slots 7 to 14 to the
 * base fields, keeps 0 and 1 as layouts, and wraps 2 to 6 with FourViewBinding when present. There
 * are no variables or observed fields, so rebinding only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProductListBindingImpl extends ProductListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final FourViewBinding mboundView2;
    @Nullable
    private final FourViewBinding mboundView3;
    @Nullable
    private final FourViewBinding mboundView4;
    @Nullable
    private final FourViewBinding mboundView5;
    @Nullable
    private final FourViewBinding mboundView6;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; e.g. R.id.cartBottomSheetWidget
        // maps to 14, and the constructor casts that slot and passes it as cartBottomSheetWidget.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lushlilyboutique.R.id.shimmerFrameLayout, 7);
        sViewsWithIds.put(com.lushlilyboutique.R.id.widgetNotifyMe, 8);
        sViewsWithIds.put(com.lushlilyboutique.R.id.widgetSubcategory, 9);
        sViewsWithIds.put(com.lushlilyboutique.R.id.widgetSortFilter, 10);
        sViewsWithIds.put(com.lushlilyboutique.R.id.progressWheel, 11);
        sViewsWithIds.put(com.lushlilyboutique.R.id.rvProductList, 12);
        sViewsWithIds.put(com.lushlilyboutique.R.id.progress_loader, 13);
        sViewsWithIds.put(com.lushlilyboutique.R.id.cartBottomSheetWidget, 14);
    }

    public ProductListBindingImpl(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 15 covers slots 0 to 14; a smaller count would leave no room for the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: e.g.
        // progressWheel is slot 11 but comes third, and shimmerFrameLayout is slot 7 but comes
        // fifth.
        super(bindingComponent, root, 0
            , (com.qualaro.robin.kotlin.customWidget.cartbottomsheet.CartBottomSheetWidget) bindings[14]
            , (com.qualaro.robin.kotlin.customWidget.progressloader.WidgetProgressLoader) bindings[13]
            , (com.pnikosis.materialishprogress.ProgressWheel) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            , (com.qualaro.robin.kotlin.ui.productlist.widgets.NotifyMeWidget) bindings[8]
            , (com.qualaro.robin.kotlin.ui.productlist.widgets.SortAndFilterWidget) bindings[10]
            , (com.qualaro.robin.kotlin.ui.productlist.widgets.SubcategoryWidget) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the two layouts once mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slots 2 to 6 may be null when mapBindings found no view for them; the field then stays
        // null, which is why these five are @Nullable.
        this.mboundView2 = bindings[2] != null ? FourViewBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView3 = bindings[3] != null ? FourViewBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView4 = bindings[4] != null ? FourViewBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView5 = bindings[5] != null ? FourViewBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView6 = bindings[6] != null ? FourViewBinding.bind((android.view.View) bindings[6]) : null;
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit this binding uses; during construction it replaces the
            // field's all-ones start value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId, ignores the value and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count passed to the base is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views; clearing the flag is what makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
