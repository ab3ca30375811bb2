/*
 * Concrete binding for R.layout.activity_detail_news_noncoachmark. The public constructor maps the
 * view tree into an 8-slot array. The private one passes slots 1 to 7 to
 * ActivityDetailNewsNoncoachmarkBinding and keeps the root FrameLayout from slot 0 in mboundView0.
 * With no variables or observed fields, mDirtyFlags is the only state: invalidateAll sets it to 1,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.controls.custompager.CustomViewPager;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.cube.view.CubeView;

public class ActivityDetailNewsNoncoachmarkBindingImpl extends ActivityDetailNewsNoncoachmarkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 7 are placed by id. Slot 0 (the root FrameLayout) and slot 1 (the
        // RelativeLayout container) have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mCoachMarkTts, 2);
        sViewsWithIds.put(R.id.pager_news_detail, 3);
        sViewsWithIds.put(R.id.cubeContainer, 4);
        sViewsWithIds.put(R.id.rootFooter, 5);
        sViewsWithIds.put(R.id.footerAd, 6);
        sViewsWithIds.put(R.id.pagerProgressBar, 7);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityDetailNewsNoncoachmarkBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the highest slot, 7, plus one, so bindings[7] for the progress bar is in
        // range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityDetailNewsNoncoachmarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: bindings[4] becomes cubeContainer, bindings[3] is
        // cast to CustomViewPager for pagerNewsDetail, and bindings[5] becomes rootFooter.
        super(bindingComponent, root, 0
                , (CubeView) bindings[4]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[1]
                , (View) bindings[2]
                , (CustomViewPager) bindings[3]
                , (ProgressBar) bindings[7]
                , (LinearLayout) bindings[5]
        );
        this.llPagerContainer.setTag(null);
        // Kept here because the superclass has no field for the root view.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind as soon as the views are set up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a rebind is pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag; with no expressions to evaluate, no view changes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
