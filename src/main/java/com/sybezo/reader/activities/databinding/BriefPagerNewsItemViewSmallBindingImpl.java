/*
 * Binds the small news-item card layout to its views. A static table assigns ids to slots 1 to 11,
 * the public constructor has mapBindings fill a 12-slot array with the root in slot 0, and the
 * private constructor casts each slot into the superclass fields. Nothing is bound from data, so
 * the only state is a dirty flag that invalidateAll sets, requestRebind acts on, and
 * executeBindings clears.
 */
package com.sybezo.reader.activities.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybezo.reader.activities.R;

public class BriefPagerNewsItemViewSmallBindingImpl extends BriefPagerNewsItemViewSmallBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here differ from the medium card: tv_feed_text_title is slot 5 here but
        // slot 9 there. Each implementation must therefore read its own table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar_flip, 1);
        sViewsWithIds.put(R.id.feed_icon, 2);
        sViewsWithIds.put(R.id.iv_action, 3);
        sViewsWithIds.put(R.id.iv_overflow_menu, 4);
        sViewsWithIds.put(R.id.tv_feed_text_title, 5);
        sViewsWithIds.put(R.id.imgPrimeBranding, 6);
        sViewsWithIds.put(R.id.tv_quick_update, 7);
        sViewsWithIds.put(R.id.tv_feed_text_content, 8);
        sViewsWithIds.put(R.id.rl_actions_bottom, 9);
        sViewsWithIds.put(R.id.footerAdView, 10);
        sViewsWithIds.put(R.id.iv_branding_logo, 11);
    }

    public BriefPagerNewsItemViewSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the 11 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BriefPagerNewsItemViewSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to rlMainLayout because the root of this layout is a RelativeLayout, not a
        // CardView. Slot 5 is cast to ShadowedHeadlineTextView, so the layout must use that view
        // class under tv_feed_text_title.
        super(bindingComponent, root, 0
            , (com.sybezo.imageloader.imageview.customviews.TOIImageView16x9) bindings[2]
            , (com.sybezo.reader.app.features.ads.dfp.views.TOIAdView) bindings[10]
            , (com.sybezo.reader.app.features.prime.views.TOIFallbackImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.sybelix.customviews.ShadowedHeadlineTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the tag left on the root for mapping, then setRootTag attaches this binding to
        // the root view for later lookups.
        this.rlMainLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules the first executeBindings.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, so any id is reported as set and the value is ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no view updates; resetting the flag under the lock is the whole of it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
