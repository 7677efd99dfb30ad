// Stand-in for androidx.databinding.ViewDataBinding (data-binding runtime, not served by a registry): inflates through DataBinderMapperImpl, maps views to slots, runs bindings on the main looper.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private boolean mPendingRebind = false;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        if (hasPendingBindings()) {
            executeBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // bindingComponent and localFieldCount are ignored, whereas the library sizes its
        // observable-field listeners from localFieldCount.
        mRoot = root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /** The pass runs on the main looper, once however often it is asked for before then. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        sMainHandler.post(mRebindRunnable);
    }

    /**
     * This body is empty, so no callback hears of the change; in the library, ViewDataBinding
     * extends BaseObservable and this notifies registered callbacks.
     */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Inflates the layout and hands its root to the binding class DataBinderMapperImpl names for it. */
    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) new DataBinderMapperImpl().getDataBinder((DataBindingComponent) bindingComponent,
                view, layoutId);
    }

    /**
     * Slot 0 is the root; a view whose id viewsWithIds lists goes in that slot; a view tagged
     * "binding_N" goes in slot N.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        // The includes argument is ignored, whereas the library also maps the views of included
        // layouts.
        mapChildren(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int index = viewsWithIds == null ? -1 : viewsWithIds.get(child.getId(), -1);
            Object tag = child.getTag();
            if (index < 0 && tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
                index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
            }
            if (index > 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = child;
            }
            mapChildren(child, bindings, viewsWithIds);
        }
    }

    protected static class IncludedLayouts {
    }
}
