/*
 * Builds the market item row binding. A static table assigns each of the twenty child view ids a
 * slot from 1 to 20 in the array that mapBindings fills, and the root RelativeLayout takes slot 0.
 * The private constructor casts each slot into the base class's public fields. Slot 0 is the only
 * view this class keeps itself, because the base class has no field for the root. With no
 * variables or observed fields, the rebind cycle only sets and clears a dirty flag.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public class MarketItemRowNewBindingImpl extends MarketItemRowNewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here must match the indexes the constructor casts; renumbering an entry
        // without changing its cast would hand a field the wrong view or throw a
        // ClassCastException.
        sViewsWithIds.put(R.id.ll_market_main, 1);
        sViewsWithIds.put(R.id.ll_sensex, 2);
        sViewsWithIds.put(R.id.id_sensex, 3);
        sViewsWithIds.put(R.id.tv_segment1, 4);
        sViewsWithIds.put(R.id.tv_currentIndex1, 5);
        sViewsWithIds.put(R.id.img_indicator1, 6);
        sViewsWithIds.put(R.id.tv_netChange1, 7);
        sViewsWithIds.put(R.id.tv_percent1, 8);
        sViewsWithIds.put(R.id.top_separator, 9);
        sViewsWithIds.put(R.id.ll_bse, 10);
        sViewsWithIds.put(R.id.id_Nifty, 11);
        sViewsWithIds.put(R.id.tv_segment2, 12);
        sViewsWithIds.put(R.id.tv_currentIndex2, 13);
        sViewsWithIds.put(R.id.img_indicator2, 14);
        sViewsWithIds.put(R.id.tv_netChange2, 15);
        sViewsWithIds.put(R.id.tv_percent2, 16);
        sViewsWithIds.put(R.id.img_navigate, 17);
        sViewsWithIds.put(R.id.ll_buttons, 18);
        sViewsWithIds.put(R.id.tv_RefreshMarket, 19);
        sViewsWithIds.put(R.id.tv_ForexCommodity, 20);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with bit 1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Holds the root view, since none of the base class fields covers it.
     */
    private final RelativeLayout rootLayout;

    public MarketItemRowNewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 is one root slot plus the twenty ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private MarketItemRowNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the table order; for
        // example, bindings[11] (id_Nifty) goes first as idNifty and bindings[3] (id_sensex)
        // second as idSensex.
        super(bindingComponent, root, 0
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (ImageView) bindings[6]
                , (ImageView) bindings[14]
                , (ImageView) bindings[17]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (View) bindings[9]
                , (TOITextView) bindings[5]
                , (TOITextView) bindings[13]
                , (TOITextView) bindings[20]
                , (TOITextView) bindings[7]
                , (TOITextView) bindings[15]
                , (TOITextView) bindings[8]
                , (TOITextView) bindings[16]
                , (TOITextView) bindings[19]
                , (TextView) bindings[4]
                , (TextView) bindings[12]
                );
        // Slot 0 is filled from the root's binding tag rather than from the id table.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag after mapping so the root's tag is free; setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks bit 1 dirty and schedules executeBindings for a later frame through
            // requestRebind.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
            // rebind running on another thread is seen consistently.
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
            // Clearing the flag is the whole rebind, since no expression in the layout writes to a
            // view.
            mDirtyFlags = 0;
        }
    }
}
