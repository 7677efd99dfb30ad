/*
 * Binds a layout that consists of a single WebView, handing it to the collection description
 * parent as webView. Since the root is the only bound view, no id map is needed and mapBindings
 * fills one slot. There are no variables, so the dirty flag only marks a pending pass, set by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WebViewBindingImpl extends CollectionDescriptionBinding {
  @Nullable
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts at -1 so that a pending binding is reported before the first pass.
   */
  private long mDirtyFlags = -1L;

  public WebViewBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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

  private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (WebView) bindings[0]
        );
    // The root WebView is the same view passed as bindings[0]. Clearing its tag and calling
    // setRootTag ties it to this binding.
    this.webView.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests the first rebind, which only clears it.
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
    return true;
  }

}
