/*
 * Fills the four fields of ViewElectionTableBinding from an inflated tree and provides the rebind
 * bookkeeping ViewDataBinding expects. mapBindings puts the root in slot 0 and the three mapped
 * ids in slots 1 to 3, and the private constructor casts each slot into its field. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object's lock, and a rebind
 * only clears it.
 */
package com.sybezo.reader.activities.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class ViewElectionTableBindingImpl extends ViewElectionTableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot order here follows the id map, not the field order: ll_states is 1, tv_leads 2,
        // rl_filter 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_states, 1);
        sViewsWithIds.put(R.id.tv_leads, 2);
        sViewsWithIds.put(R.id.rl_filter, 3);
    }

    public ViewElectionTableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root slot plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewElectionTableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to rlFilter before slot 2 goes to tvLeads because arguments follow the
        // parent constructor's order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[2]
            );
        // Clears the root's layout tag, then setRootTag stores this binding on it so the view can
        // be mapped back here.
        this.rootLayoutElectionTable.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks one pending rebind, which requestRebind schedules and
                // executeBindings clears.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variable id without storing it; this binding has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
