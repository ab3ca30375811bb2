/*
 * Builds the market button binding from an inflated tree. A static id table maps the button's id
 * to slot 1 of the views array, the root fills slot 0, and the constructor casts each slot into
 * the base class fields. The layout has no variables or observed fields, so the dirty flag only
 * records whether a rebind is pending, and executeBindings writes nothing to the views.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class MarketButtonViewBindingImpl extends MarketButtonViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bt_viewMore, 1);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to bit 1; zero means
     * nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public MarketButtonViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the views array: slot 0 for the root and slot 1 for the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MarketButtonViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // Clears the binding tag that mapBindings read from the root so the tag is free for other
        // use; setRootTag then ties this binding to the root view.
        this.llDbSubs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this layout has; requestRebind then schedules executeBindings
            // for a later frame instead of running it now.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Resetting to zero is what makes hasPendingBindings report false once a rebind has
            // run.
            mDirtyFlags = 0;
        }
    }
}
