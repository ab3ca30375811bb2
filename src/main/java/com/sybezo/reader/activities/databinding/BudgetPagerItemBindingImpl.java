/*
 * Finds the ten ID-tagged views of the budget pager item, plus its root, and passes them to
 * BudgetPagerItemBinding in that class's constructor order. mapBindings fills an 11-slot array
 * using the ID table, and the private constructor casts each slot and marks the binding dirty. The
 * layout has no variables and no watched fields, so executeBindings only clears the dirty flag.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class BudgetPagerItemBindingImpl extends BudgetPagerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are array indexes. For example, R.id.tv_commodity_Right goes to slot 10,
        // which becomes tvCommodityRight.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_left_item, 1);
        sViewsWithIds.put(R.id.tiv_left, 2);
        sViewsWithIds.put(R.id.tv_left_pt, 3);
        sViewsWithIds.put(R.id.iv_direction_left, 4);
        sViewsWithIds.put(R.id.tv_commodity_Left, 5);
        sViewsWithIds.put(R.id.ll_right_item, 6);
        sViewsWithIds.put(R.id.tiv_right, 7);
        sViewsWithIds.put(R.id.tv_right_pt, 8);
        sViewsWithIds.put(R.id.iv_direction_right, 9);
        sViewsWithIds.put(R.id.tv_commodity_Right, 10);
    }

    public BudgetPagerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots: the root at slot 0 and the ten IDs at slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BudgetPagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of the superclass parameters, not slot order. Slot 4 comes
        // first as ivDirectionLeft, then slot 9 as ivDirectionRight. Any view whose type differs
        // from its cast fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (com.sybezo.imageloader.imageview.TOIImageView) bindings[2]
            , (com.sybezo.imageloader.imageview.TOIImageView) bindings[7]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[5]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[10]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[3]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[8]
            );
        // The root here is llPager (slot 0), so its tag is cleared through that superclass field
        // rather than through a separate root field.
        this.llPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is a single pending bit. Any nonzero value makes hasPendingBindings return
                // true.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the whole rebind, as no expression is applied to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
