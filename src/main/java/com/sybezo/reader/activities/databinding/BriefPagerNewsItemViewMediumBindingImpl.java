/*
 * Binds the medium news-item card layout. A static id-to-slot table lets mapBindings collect 14
 * views into an array, the private constructor casts each slot for the superclass, and the
 * constructor then starts the first rebind. There are no variables or observed fields, so
 * invalidateAll sets one dirty bit, requestRebind schedules executeBindings, and executeBindings
 * only resets the bit.
 */
package com.sybezo.reader.activities.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybezo.reader.activities.R;

public class BriefPagerNewsItemViewMediumBindingImpl extends BriefPagerNewsItemViewMediumBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 13; slot 0 is never listed because mapBindings stores the root
        // there. rl_mainLayout, for example, takes slot 1 and becomes rlMainLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_mainLayout, 1);
        sViewsWithIds.put(R.id.feed_icon, 2);
        sViewsWithIds.put(R.id.iv_action, 3);
        sViewsWithIds.put(R.id.ll_time_container, 4);
        sViewsWithIds.put(R.id.tv_sponser_Time, 5);
        sViewsWithIds.put(R.id.tv_quick_update, 6);
        sViewsWithIds.put(R.id.imgPrimeBranding, 7);
        sViewsWithIds.put(R.id.iv_overflow_menu, 8);
        sViewsWithIds.put(R.id.tv_feed_text_title, 9);
        sViewsWithIds.put(R.id.tv_feed_text_content, 10);
        sViewsWithIds.put(R.id.rl_actions_bottom, 11);
        sViewsWithIds.put(R.id.footerAdView, 12);
        sViewsWithIds.put(R.id.iv_branding_logo, 13);
    }

    public BriefPagerNewsItemViewMediumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 covers the root plus the 13 listed ids; a slot number at or above it would
        // not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BriefPagerNewsItemViewMediumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the superclass parameter order: cvParent is slot 0
        // and feedIcon is slot 2. A layout view whose type differs from its cast fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.sybezo.imageloader.imageview.customviews.TOIImageView9x5) bindings[2]
            , (com.sybezo.reader.app.features.ads.dfp.views.TOIAdView) bindings[12]
            , (com.sybezo.reader.app.features.prime.views.TOIFallbackImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Removes the root's layout tag once the mapping has consumed it, before setRootTag stores
        // this binding on the root.
        this.cvParent.setTag(null);
        setRootTag(root);
        // By this point the field initialiser has set every bit of mDirtyFlags; invalidateAll
        // replaces that with 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is done under the same lock as the writes in invalidateAll and
            // executeBindings, so a rebind requested from another thread is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing the object, since there are no variables
            // to match.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change event can mark this binding dirty.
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
