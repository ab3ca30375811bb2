/*
 * Concrete binding for the rotary carousel layout. The constructor places the root and five
 * id-tagged views into six slots and forwards five of them to the parent. It keeps the root as a
 * LinearLayout and schedules one pass that only clears the dirty flag, because nothing is bound.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class ItemPrRotatoryCarousalBindingImpl extends ItemPrRotatoryCarousalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;

        // Registration order gives the slots: subsection 1, RecyclerView 2, title 3, byline 4,
        // separator 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_photo_subsection, 1);
        sViewsWithIds.put(R.id.rv_horizontal, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_byline, 4);
        sViewsWithIds.put(R.id.view_bottom_separator, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ItemPrRotatoryCarousalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPrRotatoryCarousalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order reads slots 2, 4, 1, 3, 5; byline and title are swapped
        // compared with slot order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag so setRootTag can store this binding there.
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
            // No variables exist, so the id and value are ignored and true is returned.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass; no view properties are set.
            mDirtyFlags = 0;
        }
    }

}
