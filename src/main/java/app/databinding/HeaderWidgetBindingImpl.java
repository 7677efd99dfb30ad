/*
 * Concrete binding for the header layout: it maps the single root view into headerLayout and keeps
 * a dirty flag, but declares no variables or observed fields, so a rebind only clears that flag.
 * Construction runs mapBindings, passes slot 0 to the base constructor, tags the root and calls
 * invalidateAll, which schedules the first executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HeaderWidgetBindingImpl extends HeaderWidgetBinding {

    /**
     * Both tables are null because the layout has no includes and no views mapped by id, so
     * mapBindings fills only the root's slot.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HeaderWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root) {
        // One slot is enough because the root header view is the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HeaderWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qualaro.widget.header.HeaderViewLayout) bindings[0]
            );
        // Clears the view's tag once mapBindings has used it.
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 marks a full rebind as pending; hasPendingBindings reports true until
            // executeBindings sets the flag back to 0.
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
        // Stores nothing; it ignores variableId and the value and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
