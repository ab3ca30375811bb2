/*
 * Concrete binding for the linear carousel card layout. The constructor maps three tagged views
 * plus the root into a four-slot array. It keeps the root as a plain LinearLayout and schedules a
 * pass that, with nothing bound, only clears the dirty flag.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class ItemPrCardLinearCarousalBindingImpl extends ItemPrCardLinearCarousalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;

        // Slots 1 to 3 follow this order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_photo_subsection, 1);
        sViewsWithIds.put(R.id.rv_horizontal, 2);
        sViewsWithIds.put(R.id.view_bottom_separator, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ItemPrCardLinearCarousalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root and three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPrCardLinearCarousalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts read slots 2, 1, 3 to match the parent's order of RecyclerView, subsection
        // text and separator.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag keeps this binding on it.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // The layout has no variables, so any id is reported as set with nothing stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, since no values flow into the views.
            mDirtyFlags = 0;
        }
    }

}
