/*
 * Concrete binding for tab_pager_view. Its constructor resolves three views through mapBindings,
 * hands them to TabPagerViewBinding in field order, tags the root and marks itself dirty. Since
 * the layout has no variables or observed fields, a rebind only resets the dirty flag that
 * hasPendingBindings reads.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class TabPagerViewBindingImpl extends TabPagerViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root goes in slot 0, and tv_dateLine and tv_data_text take slots 1 and 2, which is
        // why mapBindings is given a size of 3 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_dateLine, 1);
        sViewsWithIds.put(R.id.tv_data_text, 2);
    }

    private long mDirtyFlags = -1L;

    public TabPagerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabPagerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: tv_data_text was put at slot 2, so bindings[2] is cast to TOITextView and
        // becomes tvDataText, while bindings[1] becomes tvDateLine.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root LinearLayout's tag is cleared before setRootTag records this binding on the
        // root view.
        this.llPageView.setTag(null);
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
        // The layout declares no variables, so any id is reported as set without anything being
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push to views, so clearing the flag under the lock is the whole
        // rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
