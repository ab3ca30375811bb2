/*
 * Links the welcome fragment layout to the six view fields of its abstract binding. The layout has
 * no variables, so binding work comes down to flag bookkeeping. Five id-mapped views fill slots 1
 * to 5 of the six-slot array from mapBindings, and the root FrameLayout fills slot 0. The dirty
 * flags are guarded by the instance lock. They start with all bits set, invalidateAll sets them to
 * 1, and executeBindings sets them to zero.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class CrWelcomeFragmentBindingImpl extends CrWelcomeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_haptik, 1);
        sViewsWithIds.put(R.id.ll_coordinatorlayout, 2);
        sViewsWithIds.put(R.id.llNumberLayout, 3);
        sViewsWithIds.put(R.id.input_phone_number, 4);
        sViewsWithIds.put(R.id.progress_getStartred, 5);
    }
    private long mDirtyFlags = -1L;

    public CrWelcomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CrWelcomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.sybezo.reader.app.features.login.views.TOIInputView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.sybezo.reader.app.features.login.views.ProgressButton) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            );
        this.flFragUserEditRoot.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and value and keeps nothing, because there are no variable
        // fields to store it in.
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
}
