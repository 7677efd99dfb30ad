/*
 * Binds the countdown layout, whose only bound view is its root, so it has no variables or watched
 * fields to push into views. The constructor maps the root, registers the binding on it and marks
 * it dirty; the later rebind only clears the flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables. Its root is the countdown widget.
 */
public class CountdownWidgetBindingImpl extends TemplateCountdownWidgetBinding {

  /**
   * Starts with all bits set; invalidateAll sets it to 1 and executeBindings sets it to 0, so
   * hasPendingBindings is true between the two.
   */
  private long mDirtyFlags = -1L;

  public CountdownWidgetBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Asks mapBindings for one bound view with no includes and no separate id lookups, so
    // bindings[0] is the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private CountdownWidgetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.qualaro.robin.kotlin.customWidget.countdowntimer.CountDownTimerWidget) bindings[0]
        );
    this.countdownWidget.setTag(null);
    // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
    setRootTag(root);
    invalidateAll();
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
