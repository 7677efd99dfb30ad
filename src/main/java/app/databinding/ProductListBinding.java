/*
 * Declares the data-binding type for the fragment_product_list layout and exposes eight of its
 * views as public final fields. Subclasses find the views and pass them through the protected
 * constructor. Callers get an instance from inflate, which delegates to
 * ViewDataBinding.inflateInternal without a parent. Because no parent is given, the returned root
 * is not attached and its layout params are not resolved against a container, so the caller must
 * add it wherever it is shown.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lushlilyboutique.R;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.qualaro.robin.kotlin.customWidget.cartbottomsheet.CartBottomSheetWidget;
import com.qualaro.robin.kotlin.customWidget.progressloader.WidgetProgressLoader;
import com.qualaro.robin.kotlin.ui.productlist.widgets.NotifyMeWidget;
import com.qualaro.robin.kotlin.ui.productlist.widgets.SortAndFilterWidget;
import com.qualaro.robin.kotlin.ui.productlist.widgets.SubcategoryWidget;

public abstract class ProductListBinding extends ViewDataBinding {
  @NonNull
  public final CartBottomSheetWidget cartBottomSheetWidget;

  @NonNull
  public final WidgetProgressLoader progressLoader;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final NotifyMeWidget notifyMeWidget;

  @NonNull
  public final SortAndFilterWidget sortAndFilterWidget;

  @NonNull
  public final SubcategoryWidget subcategoryWidget;

  /**
   * Only stores the views; finding and casting them is the subclass's job and is done before this
   * runs.
   */
  protected ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CartBottomSheetWidget cartBottomSheetWidget, WidgetProgressLoader progressLoader,
      ProgressWheel progressWheel, RecyclerView productRecycler,
      ShimmerFrameLayout shimmerFrameLayout, NotifyMeWidget notifyMeWidget,
      SortAndFilterWidget sortAndFilterWidget, SubcategoryWidget subcategoryWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartBottomSheetWidget = cartBottomSheetWidget;
    this.progressLoader = progressLoader;
    this.progressWheel = progressWheel;
    this.productRecycler = productRecycler;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.notifyMeWidget = notifyMeWidget;
    this.sortAndFilterWidget = sortAndFilterWidget;
    this.subcategoryWidget = subcategoryWidget;
  }

  @NonNull
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public  static ProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root comes back detached, and the caller adds it to
    // a container itself.
    return ViewDataBinding.<ProductListBinding>inflateInternal(inflater, R.layout.fragment_product_list, null, false, component);
  }
}
