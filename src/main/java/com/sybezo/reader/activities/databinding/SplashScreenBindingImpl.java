/*
 * Concrete binding for the splash screen layout. Its constructor walks the inflated hierarchy once
 * through mapBindings, passes the seven located views up to SplashScreenBinding, tags the root and
 * marks itself dirty. The layout declares no variables and observes no fields, so the dirty flag
 * is the only state. invalidateAll sets it and schedules a rebind through requestRebind.
 * executeBindings only clears it, and hasPendingBindings reports whether it is still set.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class SplashScreenBindingImpl extends SplashScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is reserved for the
        // root, so ids start at 1, and mapBindings below needs 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conscent_View, 1);
        sViewsWithIds.put(R.id.rl_parent, 2);
        sViewsWithIds.put(R.id.progress_small, 3);
        sViewsWithIds.put(R.id.iv_feed_error, 4);
        sViewsWithIds.put(R.id.tv_error_message, 5);
        sViewsWithIds.put(R.id.tv_retry, 6);
    }

    /**
     * Starts at -1 (every bit set), so the binding counts as pending until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SplashScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SplashScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot table. For example, iv_feed_error was put at 4, so bindings[4]
        // becomes the ImageView argument, and bindings[0], the root, becomes rootRL.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's tag, which mapBindings has already read, before setRootTag records
        // this binding on the root view.
        this.rootRL.setTag(null);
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
        // No variables exist for this layout, so nothing is stored and every id is reported as
        // set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
