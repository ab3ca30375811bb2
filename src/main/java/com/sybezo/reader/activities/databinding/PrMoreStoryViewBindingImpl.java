/*
 * Builds the more-stories binding by filling three slots from the id table: slot 2 becomes
 * rvHorizontal, slot 1 becomes tvLable, and slot 0 is kept as the root LinearLayout. A single
 * dirty-flag word records pending work. invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.sybezo.reader.activities.databinding;

import android.view.View;

import com.sybezo.reader.activities.R;

public class PrMoreStoryViewBindingImpl extends PrMoreStoryViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_lable, 1);
        sViewsWithIds.put(R.id.rv_horizontal, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public PrMoreStoryViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The three slots are the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PrMoreStoryViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
    public boolean setVariable(int variableId, Object variable)  {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
