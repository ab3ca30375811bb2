/*
 * Concrete binding for R.layout.activity_detail_news. mapBindings collects the view tree into a
 * 9-slot array, slots 1 to 8 go to ActivityDetailNewsBinding's fields, and the root FrameLayout in
 * slot 0 is kept in mboundView0. With no variables or observed fields, the binding's only state is
 * mDirtyFlags, which invalidateAll sets to 1 and executeBindings clears to 0 under the instance
 * lock.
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
import androidx.viewpager.widget.ViewPager;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.cube.view.CubeView;

public class ActivityDetailNewsBindingImpl extends ActivityDetailNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 8 are placed by view id. Slots 0 and 1 have no entry here and are read in the
        // constructor as the root FrameLayout and the RelativeLayout container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mCoachMarkNewsView, 2);
        sViewsWithIds.put(R.id.mCoachMarkTts, 3);
        sViewsWithIds.put(R.id.pager_news_detail, 4);
        sViewsWithIds.put(R.id.cubeContainer, 5);
        sViewsWithIds.put(R.id.rootFooter, 6);
        sViewsWithIds.put(R.id.footerAd, 7);
        sViewsWithIds.put(R.id.pagerProgressBar, 8);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityDetailNewsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 is the highest slot, 8, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityDetailNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the superclass constructor: bindings[5] becomes cubeContainer,
        // bindings[7] becomes footerAd, and bindings[1] becomes llRootContainer, continuing down
        // to bindings[6] as rootFooter.
        super(bindingComponent, root, 0
                , (CubeView) bindings[5]
                , (LinearLayout) bindings[7]
                , (RelativeLayout) bindings[1]
                , (View) bindings[2]
                , (View) bindings[3]
                , (ViewPager) bindings[4]
                , (ProgressBar) bindings[8]
                , (LinearLayout) bindings[6]
        );
        this.llRootContainer.setTag(null);
        // The superclass has no field for the root, so it is kept here and its tag is cleared.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a rebind at once so the first pass clears the initial all-ones flag.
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
            // Any nonzero value means a rebind is still due, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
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
            // Clearing the flag is the whole bind; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
