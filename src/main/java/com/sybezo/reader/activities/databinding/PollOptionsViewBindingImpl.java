/*
 * Binds the poll options layout by mapping the inflated view tree into a three-slot array, handing
 * slots 1 and 2 to the parent's view fields and keeping slot 0 as the root LinearLayout. One
 * dirty-flag word tracks binding state: it starts with every bit set, construction and
 * invalidateAll set it to 1 and request a rebind, executeBindings clears it to 0, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.sybezo.reader.activities.databinding;

import android.view.View;

import com.sybezo.reader.activities.R;

public class PollOptionsViewBindingImpl extends PollOptionsViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the array slot the view lands in, and slot 0 is left for the root, so the
        // ids start at 1.
        sViewsWithIds.put(R.id.ll_options_button, 1);
        sViewsWithIds.put(R.id.tv_option_button, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public PollOptionsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 3 is the root plus the two slots in sViewsWithIds, and it must stay above
        // the highest slot listed there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PollOptionsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[2]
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
