/*
 * Concrete binding for row_item_transaction. It maps the inflated tree into a nine-slot array,
 * passes the eight text views to the parent and keeps the root LinearLayout privately. No binding
 * expressions exist, so the dirty flag only tracks whether the first rebind has run.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class RowItemTransactionBindingImpl extends RowItemTransactionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root and the ids fill slots 1 to 8. For example, R.id.lbl_Canceled
        // lands in slot 6, which is the first super argument and becomes lblCanceled.
        sViewsWithIds.put(R.id.tv_dateValue, 1);
        sViewsWithIds.put(R.id.tv_Transacionname, 2);
        sViewsWithIds.put(R.id.lbl_success, 3);
        sViewsWithIds.put(R.id.lbl_processing, 4);
        sViewsWithIds.put(R.id.lbl_failed, 5);
        sViewsWithIds.put(R.id.lbl_Canceled, 6);
        sViewsWithIds.put(R.id.lbl_Refunded, 7);
        sViewsWithIds.put(R.id.tv_amount, 8);
    }
    /**
     * The root view is kept here because the parent class declares no field for it; only its tag
     * is touched.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public RowItemTransactionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the root slot plus eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RowItemTransactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // These steps must come after mapBindings, which reads the root's layout tag to place it
        // in slot 0. Only then is that tag cleared and this binding stored on the root with
        // setRootTag.
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1, so hasPendingBindings is true until the scheduled executeBindings
        // runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
