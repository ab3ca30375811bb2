/*
 * Connects the budget widget layout's root LinearLayout and twelve ID-tagged views to
 * BudgetWidgetViewBinding. The public constructor hands the root and the ID table to mapBindings,
 * which fills a 13-slot array. The private constructor casts each slot and passes it in superclass
 * order, keeps the root separately, and marks the binding dirty. With no layout variables and no
 * watched fields, a rebind only resets the dirty flag to zero.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class BudgetWidgetViewBindingImpl extends BudgetWidgetViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indexes run from 1 to 12 in the listed order. For example, R.id.budgetView fills slot
        // 11, which is later cast to BudgetDataView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top_parent_widget, 1);
        sViewsWithIds.put(R.id.ll_top_widget, 2);
        sViewsWithIds.put(R.id.ll_Header, 3);
        sViewsWithIds.put(R.id.tv_top_widget_title, 4);
        sViewsWithIds.put(R.id.ll_LIveTv, 5);
        sViewsWithIds.put(R.id.tv_liveTv, 6);
        sViewsWithIds.put(R.id.ll_full_speech, 7);
        sViewsWithIds.put(R.id.tv_full_speech, 8);
        sViewsWithIds.put(R.id.iv_top_widget_close, 9);
        sViewsWithIds.put(R.id.ll_list_items, 10);
        sViewsWithIds.put(R.id.budgetView, 11);
        sViewsWithIds.put(R.id.ll_grid_items, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BudgetWidgetViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root at slot 0 plus the twelve mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BudgetWidgetViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the superclass parameters: slot 11 comes first as budgetView, then
        // slot 9 as ivTopWidgetClose, and so on. A layout view whose type differs from its cast
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.sybezo.reader.app.features.budget.BudgetDataView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[8]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[6]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[4]
            );
        // The root is not a superclass field, so it is kept here, and its tag is cleared after
        // mapping.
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
        // hasPendingBindings stays true from this point until executeBindings resets the flag.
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
        // Zero local fields means no observable is registered, so no field change here leads to a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state. No view property is set, because the layout
            // has nothing to bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
