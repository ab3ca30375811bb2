/*
 * Connects the photostory headline layout's views to its parent's fields and keeps a flag for
 * pending binding passes. mapBindings fills a three-slot array. The private constructor gives the
 * two text views to the parent and keeps the root LinearLayout itself, then calls invalidateAll.
 * executeBindings only clears mDirtyFlags under the instance lock.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class PhotostoryHeadlineViewBindingImpl extends PhotostoryHeadlineViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // tv_photostory_headline takes slot 1 and the dateline slot 2, while slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_photostory_headline, 1);
        sViewsWithIds.put(R.id.tv_photostory_dateline, 2);
    }

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * Holds the root LinearLayout from slot 0, because the parent class has no field for it.
     */
    private final LinearLayout mboundView0;
    public PhotostoryHeadlineViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PhotostoryHeadlineViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed first because the parent's first parameter is the dateline.
        super(bindingComponent, root, 0
                , (com.sybezo.reader.app.common.views.TOITextView) bindings[2]
                , (com.sybezo.reader.app.common.views.TOITextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag that mapBindings used to locate it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, so no view text is changed by a pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
