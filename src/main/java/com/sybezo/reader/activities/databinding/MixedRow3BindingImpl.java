/*
 * Builds the mixed row binding. A static table maps each of eight child view ids to a slot from 1
 * to 8 in the array that mapBindings builds, and the root DisableRelativeLayout fills slot 0. The
 * private constructor casts each slot into the base class fields. No variables or observed fields
 * exist, so invalidateAll and executeBindings only set and clear one dirty bit.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybelix.customviews.ShadowedHeadlineTextView;
import com.sybezo.imageloader.imageview.customviews.TOIImageView16x9;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.DisableRelativeLayout;
import com.sybezo.reader.app.features.prime.views.TOIFallbackImageView;

public class MixedRow3BindingImpl extends MixedRow3Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.feed_icon, 1);
        sViewsWithIds.put(R.id.iv_action, 2);
        sViewsWithIds.put(R.id.imgPrimeBranding, 3);
        sViewsWithIds.put(R.id.ll_action_back, 4);
        sViewsWithIds.put(R.id.iv_overflow_menu, 5);
        sViewsWithIds.put(R.id.tvHeadLine, 6);
        sViewsWithIds.put(R.id.view_separator_bigRow, 7);
        sViewsWithIds.put(R.id.tv_firstrow_title, 8);
    }

    private long mDirtyFlags = -1L;

    public MixedRow3BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the array size: one root slot plus the eight ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MixedRow3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 0 (the root) lands in
        // rlBigrowImage, the sixth parameter.
        super(bindingComponent, root, 0
                , (TOIImageView16x9) bindings[1]
                , (TOIFallbackImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[4]
                , (DisableRelativeLayout) bindings[0]
                , (TextView) bindings[8]
                , (ShadowedHeadlineTextView) bindings[6]
                , (View) bindings[7]
                );
        // Clears the binding tag that mapping read from the root; setRootTag then records this
        // binding on that view.
        this.rlBigrowImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; requestRebind defers executeBindings to a later frame.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count is 0, so no observed field can mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag under the lock ends the pending state that hasPendingBindings
            // reports.
            mDirtyFlags = 0;
        }
    }
}
