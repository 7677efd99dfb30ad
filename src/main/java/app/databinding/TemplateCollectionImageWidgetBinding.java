/*
 * Abstract data-binding base for the collection image widget layout, exposing its single image
 * view. Both inflate overloads go through ViewDataBinding.inflateInternal. The three-argument form
 * supplies DataBindingUtil's default component, and the library picks the concrete binding, such
 * as CollectionImageWidgetBindingImpl.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TemplateCollectionImageWidgetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView collectionImage;

  /**
   * CollectionImageWidgetBindingImpl passes 0 as the local field count and passes the image from
   * bindings[1].
   */
  protected TemplateCollectionImageWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView collectionImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionImage = collectionImage;
  }
  
  
  @NonNull
  public static TemplateCollectionImageWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless one has been set, and the four-argument form accepts
    // a null component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  
  
  @Deprecated
  @NonNull
  public static TemplateCollectionImageWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.lushlilyboutique.R.layout.template_collection_image_widget, root, attachToRoot, component)
    ;
  }
}
