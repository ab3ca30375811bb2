/*
 * Fills the detail row binding. A static table gives each child view id a slot from 1 to 7 in the
 * array that mapBindings builds, and the root takes slot 0. The private constructor casts those
 * slots into the base class fields in constructor-parameter order. With no variables or observed
 * fields, executeBindings only clears the dirty flag that invalidateAll set.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class MarketDetailRowItemBindingImpl extends MarketDetailRowItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_commodity, 1);
        sViewsWithIds.put(R.id.tv_sub_segment, 2);
        sViewsWithIds.put(R.id.tv_segment, 3);
        sViewsWithIds.put(R.id.tv_CurrentIndex, 4);
        sViewsWithIds.put(R.id.img_Direction, 5);
        sViewsWithIds.put(R.id.tv_ChangeIndex, 6);
        sViewsWithIds.put(R.id.tv_ChangeParcent, 7);
    }

    private long mDirtyFlags = -1L;

    public MarketDetailRowItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array size: one root plus the seven ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MarketDetailRowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                );
        // Removes the binding tag left on the root after mapping; setRootTag then records this
        // binding on the root so it can be looked up from the view.
        this.llMarketSubs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single dirty bit and asks for a rebind on a later frame;
            // hasPendingBindings reports true until executeBindings clears it.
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
        // There are no observed fields, since the local field count passed up is 0, so no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
