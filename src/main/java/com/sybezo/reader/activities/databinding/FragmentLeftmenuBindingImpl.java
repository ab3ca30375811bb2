/*
 * Binds the fragment_leftmenu view tree through a three-slot array. Slot 0 is the root
 * FrameLayout, kept privately, and slots 1 and 2 are the RecyclerView and ProgressBar found by id.
 * Nothing is bound by expression, so the single dirty flag only moves between 0x1 after
 * invalidateAll and 0 after executeBindings.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class FragmentLeftmenuBindingImpl extends FragmentLeftmenuBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These indices must match the casts in the constructor: bindings[1] becomes rvLeftmenu
        // and bindings[2] becomes pbLeftmenu.
        sViewsWithIds.put(R.id.rv_leftmenu, 1);
        sViewsWithIds.put(R.id.pb_leftmenu, 2);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1;
    public FragmentLeftmenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @
    NonNull View root) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLeftmenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[]
        bindings) {
        // The parent constructor takes the progress bar first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag once the view is captured; setRootTag next tags it with
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int
        fieldId) {
        // There are no observable fields, so no change requests a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
