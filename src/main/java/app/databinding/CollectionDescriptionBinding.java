/*
 * Abstract binding that holds the single WebView of the template_collection_description_widget
 * layout. Its static inflate helpers create the concrete binding through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lushlilyboutique.R;

public abstract class CollectionDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected CollectionDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static CollectionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component registered in
    // DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot behaves as in LayoutInflater.inflate: when true and root is not null, the
    // inflated view is added to root.
    return ViewDataBinding.<CollectionDescriptionBinding>inflateInternal(inflater, R.layout.template_collection_description_widget, root, attachToRoot, component);
  }
}
