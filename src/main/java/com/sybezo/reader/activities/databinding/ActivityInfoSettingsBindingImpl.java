/*
 * Concrete binding for R.layout.activity_info_settings, whose root view is the CustomRecyclerView.
 * mapBindings fills a one-slot array without any id lookups, and slot 0 becomes rvInfo.
 * mDirtyFlags is the only state: invalidateAll sets it, and executeBindings clears it.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obbenor.recyclerview.CustomRecyclerView;

public class ActivityInfoSettingsBindingImpl extends ActivityInfoSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ActivityInfoSettingsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot holds only the root; a null sViewsWithIds means no other view is looked up by
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityInfoSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomRecyclerView) bindings[0]
        );
        // The root is rvInfo itself, so its tag is cleared before setRootTag uses the same view.
        this.rvInfo.setTag(null);
        setRootTag(root);
        // Requests the first rebind immediately.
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
            // Any nonzero value means a rebind is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any id as set, though nothing is kept.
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
            // Only resets the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
