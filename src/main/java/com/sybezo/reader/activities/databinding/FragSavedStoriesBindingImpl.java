/*
 * Binds the saved stories screen. The constructor collects four slots from the root: the root
 * LinearLayout at 0, then the tab layout, the progress bar and the pager at 1, 2 and 3. It passes
 * the last three to the parent and keeps the root in mboundView0. No variables or observables
 * exist, so mDirtyFlags is the only changing state. It starts dirty, invalidateAll schedules a
 * pass, and executeBindings clears it.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.controls.custompager.CustomViewPager;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.CustomTabLayout;

public class FragSavedStoriesBindingImpl extends FragSavedStoriesBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of the put calls below, not the order of the constructor
     * parameters.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * Holds the root so its tag can be cleared; no other member reads it.
     */
    private final LinearLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // The pass binds no values, so it only resets the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The lock guards only the flag write; requestRebind runs after the lock is released.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Always reports the variable as set, without storing it.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tab_layout, 1);
        sparseIntArray.put(R.id.progressBar, 2);
        sparseIntArray.put(R.id.view_pager, 3);
    }

    public FragSavedStoriesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus tab_layout (1), progressBar (2) and view_pager (3).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragSavedStoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the progress bar first, so slot 2 comes before slot 1. For example,
        // the CustomTabLayout at slot 1 goes second, as tabLayout.
        super(bindingComponent, root, 0, (ProgressBar) bindings[2], (CustomTabLayout) bindings[1], (CustomViewPager) bindings[3]);
        // Fully dirty until invalidateAll sets the flag to 1.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clears the root's plain tag before setRootTag records this binding on the same view.
        linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
