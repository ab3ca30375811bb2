/*
 * Maps the Facebook ad view tree into an eight-slot array: the FbAdView root sits in slot 0 and
 * seven id-mapped views fill slots 1 to 7. Unlike the Google ad view, the ConstraintLayout here is
 * found by id and is not the root. Nothing is bound to data, so invalidateAll and executeBindings
 * only set and clear a dirty flag that hasPendingBindings reports.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.AdIconView;
import com.ixvevel.colombia.android.service.FbAdView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public class ColombiaFbAdViewBindingImpl extends ColombiaFbAdViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The seven ids take slots 1 to 7, and slot 0 is left for the root FbAdView.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Initialised to all bits set, so the binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cl_selector_layout, 1);
        sViewsWithIds.put(R.id.tiv_feed_icon, 2);
        sViewsWithIds.put(R.id.tv_feed_text_title, 3);
        sViewsWithIds.put(R.id.tv_ad_label, 4);
        sViewsWithIds.put(R.id.tv_sponsor_brand, 5);
        sViewsWithIds.put(R.id.btn_cta, 6);
        sViewsWithIds.put(R.id.view_bottom_separator, 7);
    }

    public ColombiaFbAdViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Size 8, which is the root plus the seven mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all the binding work, since no view values are derived here.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty before requesting the rebind that will reach
            // executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    private ColombiaFbAdViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot indices follow sViewsWithIds: 6 for the CTA, 1 for the ConstraintLayout, 0 for
        // the root, 2 for the icon, 4 for the ad label, 3 for the title, 5 for the sponsor text
        // and 7 for the separator.
        super(bindingComponent, view, 0, (TOITextView) bindings[6], (ConstraintLayout) bindings[1], (FbAdView) bindings[0], (AdIconView) bindings[2], (TOITextView) bindings[4], (TOITextView) bindings[3], (TOITextView) bindings[5], (View) bindings[7]);
        // Clears the root's mapping tag; setRootTag then records this binding on that view so
        // later lookups reuse it.
        this.parentAdView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
