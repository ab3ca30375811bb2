/*
 * Connects the dark offline layout's views to the typed fields of its parent class and keeps a
 * pending-pass flag for the data binding runtime. The public constructor gathers the five views
 * with mapBindings, and the private constructor casts them and calls invalidateAll. A later
 * executeBindings only clears mDirtyFlags, which is guarded by the instance lock, and no view
 * value is ever set.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class OfflineViewLayoutDarkBindingImpl extends OfflineViewLayoutDarkBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The numbers are array slots, not layout order. Slot 0 is the root scroll view, so
        // img_offline at 2 becomes bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_offline_view, 1);
        sViewsWithIds.put(R.id.img_offline, 2);
        sViewsWithIds.put(R.id.tv_offline, 3);
        sViewsWithIds.put(R.id.tv_open_saved_stories, 4);
    }

    /**
     * Set to -1 so hasPendingBindings is true from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public OfflineViewLayoutDarkBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 5 covers slot 0 plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OfflineViewLayoutDarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects image, linear layout, scroll view and then the two texts, so slots 2,
        // 1, 0, 3, 4 are passed in that order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.nsOfflineContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 1 makes hasPendingBindings true until executeBindings runs.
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
        // Every variable id is reported as set, and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
