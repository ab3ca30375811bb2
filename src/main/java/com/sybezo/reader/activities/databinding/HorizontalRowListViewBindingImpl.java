/*
 * Concrete binding for horizontal_row_list_view that maps three view ids to array slots, casts
 * them into the parent's fields, and keeps the root DisableLinearLayout privately. With no
 * variables or observed fields, its dirty flag only records whether invalidateAll has run since
 * the last executeBindings.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.DisableLinearLayout;
import com.sybezo.reader.app.common.views.TOITextView;

public class HorizontalRowListViewBindingImpl extends HorizontalRowListViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0, so the ids fill slots 1 to 3; the constructor reads slot 2 as the
        // list and slot 1 as the title.
        sViewsWithIds.put(R.id.tv_photo_subsection, 1);
        sViewsWithIds.put(R.id.rv_horizontal, 2);
        sViewsWithIds.put(R.id.view_bottom_separator, 3);
    }

    /**
     * The root view, cast to DisableLinearLayout; the parent binding has no field for it.
     */
    @NonNull
    private final DisableLinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public HorizontalRowListViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HorizontalRowListViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (TOITextView) bindings[1]
                , (View) bindings[3]
        );
        this.mboundView0 = (DisableLinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit under the lock, then schedules a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
            // Only clears the flags; no view is updated, since nothing is bound.
            mDirtyFlags = 0;
        }
    }
}
