/*
 * Binds a product card with two buttons to a ProductItem and a ProductActionListener, held in the
 * parent's product and variant fields. Each setter stores its value, sets a dirty bit, notifies
 * its property id and requests a rebind. executeBindings takes and clears the flags under the
 * lock, and attaches the two click listeners only when the full-rebind bit is set. Each listener
 * is a PlayerClickListener built with this object as handler and a source id.
 * _internalCallbackOnClick switches on that id to pick which listener method to call, reading
 * product and variant at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.PlayerClickListener;
import com.lushlilyboutique.R;
import listener.ProductActionListener;
import model.ProductItem;

public class ReplayProductCardBindingImpl extends AnimatedActionBinding implements
    PlayerClickListener.ClickHandler {

  @Nullable
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 3 to 12 are filled by id. Slots 0 to 2 (the root and the two buttons) are not listed
    // here, and the constructor later clears the tags of those three views; 13 slots are mapped in
    // all.
    sViewsWithIds.put(R.id.llReplayProductCardView, 3);
        sViewsWithIds.put(R.id.imgReplayProduct, 4);
        sViewsWithIds.put(R.id.rlReplayWishList, 5);
        sViewsWithIds.put(R.id.tvReplayProductName, 6);
        sViewsWithIds.put(R.id.lottieButtonReplayProductWishlist, 7);
        sViewsWithIds.put(R.id.llReplaySellingPrice, 8);
        sViewsWithIds.put(R.id.tvReplaySellingPrice, 9);
        sViewsWithIds.put(R.id.tvReplayLiveRetailPrice, 10);
        sViewsWithIds.put(R.id.tvReplayDiscount, 11);
        sViewsWithIds.put(R.id.llReplayBuyNowOrPlay, 12);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  /**
   * Both callbacks are created once in the constructor and reused on every full rebind.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback9;
  @Nullable
  private final android.view.View.OnClickListener mCallback10;

  // bit 0: variant, bit 1: product, bit 2: full rebind
  private long mDirtyFlags = -1L;

  public ReplayProductCardBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step, so a setter that runs during this pass sets
    // fresh bits for the next pass instead of losing them.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }


    // Only bit 0x4 matters here. After invalidateAll the flags are 0x4, so both buttons get their
    // listeners; the initial -1 also has this bit set. After setProduct alone the flags are 0x2
    // and this block is skipped, because the listeners read the fields at click time anyway.
    if((dirtyFlags & 0x4L) != 0) {
      this.primaryButton.setOnClickListener(mCallback9);
      this.secondaryButton.setOnClickListener(mCallback10);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Both fields are read once into locals, so the null checks and the calls below use the same
    // values.
    ProductItem product = this.product;
    // productActionListener != null
    boolean productActionListenerJavaLangObjectNull = false;
    ProductActionListener productActionListener = variant;
    boolean productJavaLangObjectNull = false;



    // 2: primary button, 1: secondary button
    switch(sourceId) { 
      case 2: {
        
        // The primary path needs the product for its adapter position, so it checks product first
        // and then the listener. If either is null, the tap does nothing.
        productJavaLangObjectNull = (product) != (null);
        if (productJavaLangObjectNull) {




          productActionListenerJavaLangObjectNull = (productActionListener) != (null);
          if (productActionListenerJavaLangObjectNull) {


                        productActionListener.onPrimaryButtonClick(product.getAdapterPosition());
          }
        }
        break;
      }
      case 1: {
        
        // The secondary path checks only the listener and passes product as it stands, so the
        // listener receives null when no product has been set.
        productActionListenerJavaLangObjectNull = (productActionListener) != (null);
        if (productActionListenerJavaLangObjectNull) {



          productActionListener.onSecondaryButtonClick(product);
        }
        break;
      }
    }
  }

  @Override
  public void setProduct(@Nullable ProductItem Product) {
    // The field is stored before the dirty bit is set. The id passed to notifyPropertyChanged, 4,
    // is the same id that setVariable maps to product.
    this.product = Product;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setVariant(@Nullable ProductActionListener Variant) {
    // Same order as setProduct; variant uses property id 6 and dirty bit 0x1.
    this.variant = Variant;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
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
            // Replaces all bits with 0x4 rather than OR-ing, so only the full-rebind branch of
            // executeBindings is marked.
            mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
        // Ids 6 and 4 match the setters' notifyPropertyChanged ids. Any other id returns false to
        // signal that it was not handled, and a value of the wrong type throws ClassCastException
        // at the cast.
        if (6 == variableId) {
            setVariant((ProductActionListener) variable);
        }
        else if (4 == variableId) {
            setProduct((ProductItem) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  private ReplayProductCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.qualaro.robin.kotlin.customWidget.CustomMaterialButton) bindings[2]
        , (com.qualaro.robin.kotlin.customWidget.CustomMaterialButton) bindings[1]
        , (com.qualaro.image.QualaroImageView) bindings[4]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
        , (com.airbnb.lottie.LottieAnimationView) bindings[7]
        , (android.widget.RelativeLayout) bindings[5]
        , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[11]
        , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[10]
        , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[6]
        , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[9]
        );
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // listeners
    mCallback9 = new PlayerClickListener(this, 2);
    mCallback10 = new PlayerClickListener(this, 1);
    // Runs after both callbacks exist, so the full rebind it requests has listeners to attach.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count passed to super is 0), so no field
    // change ever triggers a rebind.
    switch (localFieldId) {
      default:
        return false;
    }
  }

}
