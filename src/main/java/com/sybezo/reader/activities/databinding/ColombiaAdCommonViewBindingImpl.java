/*
 * Locates the ad view layout's root ConstraintLayout and six ID-tagged views and passes them to
 * ColombiaAdCommonViewBinding. mapBindings fills a 7-slot array using the ID table, and the
 * private constructor casts each slot into the superclass's parameter order. The binding starts
 * dirty. There are no layout variables or watched fields, so executeBindings just clears the dirty
 * flag.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class ColombiaAdCommonViewBindingImpl extends ColombiaAdCommonViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // For example, R.id.btn_cta takes slot 5, which is cast to TOITextView and passed first as
        // btnCta.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tiv_feed_icon, 1);
        sViewsWithIds.put(R.id.tv_feed_text_title, 2);
        sViewsWithIds.put(R.id.tv_ad_label, 3);
        sViewsWithIds.put(R.id.tv_sponsor_brand, 4);
        sViewsWithIds.put(R.id.btn_cta, 5);
        sViewsWithIds.put(R.id.view_bottom_separator, 6);
    }

    public ColombiaAdCommonViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root at slot 0 plus the six IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ColombiaAdCommonViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.sybezo.imageloader.imageview.TOIImageView) bindings[1]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[3]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[2]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        // clSelectorLayout is the root (slot 0), so its tag is cleared through that superclass
        // field.
        this.clSelectorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value marks a rebind as pending until executeBindings runs.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state. No view property is set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
