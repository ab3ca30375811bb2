/*
 * Connects a root LinearLayout and eight ID-tagged child views to the fields of
 * BudgetDataPagerBinding, and tracks whether a rebind is pending. The public constructor hands the
 * view tree and the ID-to-slot table to mapBindings. The private constructor then casts each slot
 * to its view type, passes the views to the superclass and marks the binding dirty. The layout has
 * no variables and no observed fields, so a rebind only clears the dirty flag.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class BudgetDataPagerBindingImpl extends BudgetDataPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each ID maps to an index in the array that mapBindings fills, and slot 0 is kept for the
        // root. For example, R.id.cvp_budget lands in slot 6, which the private constructor casts
        // to CustomViewPager and passes as the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_budget_header, 1);
        sViewsWithIds.put(R.id.tv_left_head, 2);
        sViewsWithIds.put(R.id.tv_and_sign, 3);
        sViewsWithIds.put(R.id.tv_head_right, 4);
        sViewsWithIds.put(R.id.rl_pager, 5);
        sViewsWithIds.put(R.id.cvp_budget, 6);
        sViewsWithIds.put(R.id.iv_move_left, 7);
        sViewsWithIds.put(R.id.iv_move_right, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BudgetDataPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 covers the root at slot 0 plus the eight IDs at slots 1 to 8. A size
        // below the highest slot plus one would leave no room for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BudgetDataPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.library.controls.custompager.CustomViewPager) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[3]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[4]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[2]
            );
        // Slot 0 is the root LinearLayout. It is not a superclass field, so it is kept here, and
        // its tag is cleared once mapping is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later lookup of the binding for that view can
        // find it.
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observable is watched and a field
        // change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views because the layout declares no variables. Clearing
            // the flags only ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
