/*
 * Builds the poll row binding from an inflated view tree: the id table fills a six-slot array,
 * five slots go to the parent's named view fields, and slot 0 stays as the root LinearLayout. One
 * dirty-flag word records whether a rebind is due. It starts with every bit set, invalidateAll
 * sets it to 1 and schedules a rebind, and executeBindings resets it to 0 without touching any
 * view.
 */
package com.sybezo.reader.activities.databinding;

import android.view.View;

import com.sybezo.reader.activities.R;

public class PollRowViewBindingImpl extends PollRowViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_selector_layout, 1);
        sViewsWithIds.put(R.id.tv_poll_of_day, 2);
        sViewsWithIds.put(R.id.tv_poll_button, 3);
        sViewsWithIds.put(R.id.tv_poll_headline, 4);
        sViewsWithIds.put(R.id.view_bottom_separator, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public PollRowViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PollRowViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not the slot numbers: tv_poll_of_day
        // sits in slot 2 but is the fourth argument, tvPollOfDay, while slot 3 becomes
        // tvPollButton.
        super(bindingComponent, root, 0
            , (com.sybezo.reader.app.common.views.DisableRelativeLayout) bindings[1]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[3]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[4]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the mapping step read from the root before setRootTag attaches this
        // binding to it.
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
