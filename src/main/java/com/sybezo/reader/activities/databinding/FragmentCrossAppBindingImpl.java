/*
 * Maps the fragment_cross_app view tree into an eight-slot array and passes each slot, cast to its
 * view type, to the parent constructor. Slot 0 is the root, and slots 1 to 7 come from the id
 * table in the static block. No expressions or observable fields are bound, so the dirty flag is
 * only set by invalidateAll and cleared by executeBindings.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class FragmentCrossAppBindingImpl extends FragmentCrossAppBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so there are no child bindings to forward to.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is an index into the bindings array. For example, close maps to 1 and reaches
        // the constructor as bindings[1], while the root fills index 0.
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.tv_terms, 3);
        sViewsWithIds.put(R.id.tv_conditions, 4);
        sViewsWithIds.put(R.id.sign_in_cross_app, 5);
        sViewsWithIds.put(R.id.sign_in_other, 6);
        sViewsWithIds.put(R.id.one_network, 7);
    }
    private long mDirtyFlags = -1;
    public FragmentCrossAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @
    NonNull View root) {
        // 8 is one more than the highest index in the id table (7), which leaves index 0 for the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCrossAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[]
        bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's layout tag after the view is captured; setRootTag then tags the root
        // with this binding.
        this.llFragCrossappRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only clears the flag.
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
    protected boolean onFieldChange(int localFieldId, Object object, int
        fieldId) {
        // There are no observable fields, so nothing triggers a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
