/*
 * Concrete binding for a 44-view layout. The constructor maps the tree into a 44-slot array, hands
 * every slot (the root included) to the parent in the parent's parameter order, and triggers a
 * first bind. The only variable is a CartItem, set through setProduct or through setVariable with
 * id 4. Each bind reads the item's quantity, turns it into a string and writes that same string
 * into both stockText and ratingText. Bit 0x1 marks a new product and bit 0x2 a full invalidation,
 * and either one causes the text update.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lushlilyboutique.R;

public class ProductGridItemBindingImpl extends ProductWidgetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 43 are found by id; slots 0, 1 and 2 are absent, so mapBindings finds those
        // views by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.productImage, 3);
        sViewsWithIds.put(R.id.clOutofstock, 4);
        sViewsWithIds.put(R.id.outOfStockImage, 5);
        sViewsWithIds.put(R.id.tvOutOfStock, 6);
        sViewsWithIds.put(R.id.ivOverlayImage, 7);
        sViewsWithIds.put(R.id.tvSecondaryDiscount, 8);
        sViewsWithIds.put(R.id.lLRatingView, 9);
        sViewsWithIds.put(R.id.tvRatingCount, 10);
        sViewsWithIds.put(R.id.tvTotalReviewCount, 11);
        sViewsWithIds.put(R.id.llProductDetails, 12);
        sViewsWithIds.put(R.id.vendor_text, 13);
        sViewsWithIds.put(R.id.tvProductName, 14);
        sViewsWithIds.put(R.id.tvSelectedOptionTitle, 15);
        sViewsWithIds.put(R.id.tvSecondaryRetailPrice, 16);
        sViewsWithIds.put(R.id.price_layout, 17);
        sViewsWithIds.put(R.id.tvRetailPrice, 18);
        sViewsWithIds.put(R.id.tvSellingPrice, 19);
        sViewsWithIds.put(R.id.tvDiscountPercentage, 20);
        sViewsWithIds.put(R.id.tvAlternateDiscount, 21);
        sViewsWithIds.put(R.id.tvSubtitle, 22);
        sViewsWithIds.put(R.id.flQuantityTriggerLayout, 23);
        sViewsWithIds.put(R.id.wishlist_layout_center, 24);
        sViewsWithIds.put(R.id.wish_button_center, 25);
        sViewsWithIds.put(R.id.rlPlusMinusLayout, 26);
        sViewsWithIds.put(R.id.flPlusMinusTrigger, 27);
        sViewsWithIds.put(R.id.cvQuantityTrigger, 28);
        sViewsWithIds.put(R.id.ivQuantityTriggerPlusButton, 29);
        sViewsWithIds.put(R.id.lLQuantityManipulator, 30);
        sViewsWithIds.put(R.id.minus_container_center, 31);
        sViewsWithIds.put(R.id.ivMinusBtn, 32);
        sViewsWithIds.put(R.id.plus_container_center, 33);
        sViewsWithIds.put(R.id.ivPlusBtn, 34);
        sViewsWithIds.put(R.id.rlContactForPrice, 35);
        sViewsWithIds.put(R.id.contactForPriceWidgetId, 36);
        sViewsWithIds.put(R.id.rlAddBtnParent, 37);
        sViewsWithIds.put(R.id.addBtnCardView, 38);
        sViewsWithIds.put(R.id.addBtn_minusiv_bottom, 39);
        sViewsWithIds.put(R.id.addBtn_quantity_text_bottom, 40);
        sViewsWithIds.put(R.id.addBtn_plusiv_bottom, 41);
        sViewsWithIds.put(R.id.addToCartBtn, 42);
        sViewsWithIds.put(R.id.productGridVariantChooser, 43);
    }

    public ProductGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ProductGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order; slot 0, the
        // root ConstraintLayout, goes in as an ordinary view in the twentieth position.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[41]
            , (com.qualaro.widget.other.FontTextView) bindings[40]
            , (com.qualaro.widget.other.FontButton) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.qualaro.robin.kotlin.customWidget.contactforprice.ContactForPriceWidget) bindings[36]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (android.widget.LinearLayout) bindings[31]
            , (com.qualaro.image.QualaroImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[17]
            , (com.qualaro.robin.kotlin.integration.productGridVariantChooser.ProductGridVariantChooser) bindings[43]
            , (com.qualaro.image.QualaroImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.qualaro.widget.other.FontTextView) bindings[21]
            , (com.qualaro.widget.other.FontTextView) bindings[20]
            , (com.qualaro.widget.other.FontTextView) bindings[6]
            , (com.qualaro.widget.other.FontTextView) bindings[14]
            , (com.qualaro.widget.other.FontTextView) bindings[1]
            , (com.qualaro.widget.other.FontTextView) bindings[2]
            , (com.qualaro.widget.other.FontTextView) bindings[10]
            , (com.qualaro.widget.other.FontTextView) bindings[18]
            , (com.qualaro.widget.other.FontTextView) bindings[8]
            , (com.qualaro.widget.other.FontTextView) bindings[16]
            , (com.qualaro.widget.other.FontTextView) bindings[15]
            , (com.qualaro.widget.other.FontTextView) bindings[19]
            , (com.qualaro.widget.other.FontTextView) bindings[22]
            , (com.qualaro.widget.other.FontTextView) bindings[11]
            , (com.qualaro.widget.other.FontTextView) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            );
        // Clears the binding tags on these three views now that they sit in fields, leaving the
        // tags free for other use.
        this.detailsLayout.setTag(null);
        this.stockText.setTag(null);
        this.ratingText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which the 0x3 mask in executeBindings matches. So the first
                // bind writes the text even if setProduct was never called, and in that case both
                // views get null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each setProduct
        // until the rebind runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the property id setProduct notifies. The value is cast to CartItem, so an object
        // of another type throws ClassCastException here.
        if (4 == variableId) {
            setProduct((com.qualaro.model.CartItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.qualaro.model.CartItem Product) {
        this.product = Product;
        synchronized(this) {
            // Bit 0x1 marks the product as changed; executeBindings treats it like a full
            // invalidation because its mask 0x3 covers both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the parent was given a local field count of 0, so no observable
        // field is registered that could dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setProduct call arriving
            // mid-bind sets 0x1 again, and the next pass picks it up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both text views get the quantity of the same product even if
        // setProduct runs meanwhile.
        com.qualaro.model.CartItem product = this.product;
        java.lang.String productQuantityText = null;
        java.lang.Integer productQuantity = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null product or a null quantity leaves productQuantityText null, and both text
                // views are then cleared. A quantity of 3 shows "3".
                if (product != null) {
                    // read product.getQuantity()
                    productQuantity = product.getQuantity();
                }


                if (productQuantity != null) {
                    productQuantityText = productQuantity.toString();
                }
        }
        // Same mask as the computation above, so the text is always written in the pass that
        // computed it; when neither bit is set, both views keep their previous text.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals its
            // current text, so rebinding an unchanged quantity does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockText, productQuantityText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, productQuantityText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): null
    flag mapping end*/
}
