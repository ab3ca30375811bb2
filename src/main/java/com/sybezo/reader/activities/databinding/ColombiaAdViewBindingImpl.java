/*
 * Binds only the root view of the plain ad layout. The constructor maps a one-slot array, keeps
 * the root, clears the root's mapping tag and calls invalidateAll. Nothing is bound, so
 * executeBindings only clears the dirty flag that hasPendingBindings reports.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ColombiaAdViewBindingImpl extends ColombiaAdViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view in this layout is mapped by id; only the root slot is filled.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits set, so a fresh binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1;
    private final View mboundView0;

    public ColombiaAdViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The array size is 1, which holds just the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        return true;
    }

    private ColombiaAdViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        View rootView = (View) bindings[0];
        this.mboundView0 = rootView;
        // Removes the root's mapping tag before setRootTag records this binding on the view.
        rootView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
