/*
 * Concrete binding that maps the replay screen's views into a 30-slot array, passes slots 1 to 29
 * to the parent and keeps slot 0 as the root. Its one behaviour is a click listener on the overlay
 * image. A PlayerClickListener built with callback id 1 is attached during the first bind. Each
 * click then runs _internalCallbackOnClick, which calls onOverlayImageClick on whatever fragment
 * is set at that moment. Setting the fragment changes no view; it only stores the reference, sets
 * a dirty bit and requests a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.PlayerClickListener;

import com.lushlilyboutique.R;

/**
 * Implements ClickHandler so that PlayerClickListener can forward overlay clicks to
 * _internalCallbackOnClick.
 */
public class BlynkReplayLiveVideoBindingImpl extends BlynkReplayLiveVideoBinding implements PlayerClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers for views found by id. Slot 0 (the root) and slot 1 (the overlay image) are
        // absent because mapBindings finds those two by their binding tags.
        sViewsWithIds.put(R.id.playerView, 2);
        sViewsWithIds.put(R.id.rlBackBtnCount, 3);
        sViewsWithIds.put(R.id.llReplayCountTime, 4);
        sViewsWithIds.put(R.id.tvViewerCount, 5);
        sViewsWithIds.put(R.id.tvCartHoldLabel, 6);
        sViewsWithIds.put(R.id.tvReplayLabel, 7);
        sViewsWithIds.put(R.id.clProductCardView, 8);
        sViewsWithIds.put(R.id.llProductCardView, 9);
        sViewsWithIds.put(R.id.imgPlayerProduct, 10);
        sViewsWithIds.put(R.id.rlPlayerClose, 11);
        sViewsWithIds.put(R.id.tvPlayerProductName, 12);
        sViewsWithIds.put(R.id.btnPlayerClose, 13);
        sViewsWithIds.put(R.id.llPlayerSellingPrice, 14);
        sViewsWithIds.put(R.id.tvPlayerSellingPrice, 15);
        sViewsWithIds.put(R.id.tvPlayerRetailPrice, 16);
        sViewsWithIds.put(R.id.tvPlayerDiscount, 17);
        sViewsWithIds.put(R.id.llPlayerBuyNow, 18);
        sViewsWithIds.put(R.id.btnPlayerBuy, 19);
        sViewsWithIds.put(R.id.clCustomPlayerButton, 20);
        sViewsWithIds.put(R.id.llCartHold, 21);
        sViewsWithIds.put(R.id.imgCartHold, 22);
        sViewsWithIds.put(R.id.tvRewyndCartHoldCount, 23);
        sViewsWithIds.put(R.id.llCartReplay, 24);
        sViewsWithIds.put(R.id.imgCartBagReplay, 25);
        sViewsWithIds.put(R.id.tvReplayLiveVideoCartCount, 26);
        sViewsWithIds.put(R.id.llProductReplay, 27);
        sViewsWithIds.put(R.id.imgProductBagReplay, 28);
        sViewsWithIds.put(R.id.tvReplayLiveVideoProductCount, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public BlynkReplayLiveVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private BlynkReplayLiveVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qualaro.robin.kotlin.customWidget.CustomMaterialButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[6]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[17]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[12]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[16]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[15]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[7]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[26]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[29]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[23]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[5]
            );
        // Clears the binding tag that identified the overlay image, now that mapBindings has
        // placed it in slot 1.
        this.overlayImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PlayerClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which is the bit executeBindings checks before attaching the
                // click listener; the fragment bit is not needed because binding never reads the
                // fragment.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 5 is the same property id that setFragment notifies; any other id returns false,
        // telling the caller the variable does not belong to this layout.
        if (5 == variableId) {
            setFragment((com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment.BlynkReplayLiveVideoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment.BlynkReplayLiveVideoFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x1 records the fragment change, but executeBindings acts only on 0x2: after
            // setFragment alone the flags are 0x1 and the rebind touches no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a bit set by another thread after
            // this point survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True after any invalidateAll, including the one in the constructor; the same mCallback1
        // instance is attached each time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.overlayImage.setOnClickListener(mCallback1);
        }
    }

    /**
     * Ignores the callback id because mCallback1 is the only callback; a click while no fragment
     * is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int _internalCallbackId, android.view.View callbackArg_0) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment.BlynkReplayLiveVideoFragment fragment = this.fragment;



        // Uses the local copy taken above, so the null check and the call see the same fragment
        // even if setFragment runs in between.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.onOverlayImageClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
