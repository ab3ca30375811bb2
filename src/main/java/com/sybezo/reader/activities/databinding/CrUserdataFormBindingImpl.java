/*
 * Connects the user-data form layout to the fields of its abstract binding. There are no variables
 * or expressions, so a rebind only clears state. mapBindings fills a 5-slot array, with the four
 * id-mapped views at slots 1 to 4 and the root LinearLayout at slot 0. The private constructor
 * hands those slots to the parent in the order the parent constructor expects. Dirty flags live
 * under the instance lock: invalidateAll sets them and requests a rebind, and executeBindings
 * resets them to zero.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class CrUserdataFormBindingImpl extends CrUserdataFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_first_name, 1);
        sViewsWithIds.put(R.id.input_last_name, 2);
        sViewsWithIds.put(R.id.input_email, 3);
        sViewsWithIds.put(R.id.button_submit, 4);
    }
    private long mDirtyFlags = -1L;

    public CrUserdataFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CrUserdataFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sybezo.reader.app.features.login.views.ProgressButton) bindings[4]
            , (com.sybezo.reader.app.features.login.views.TOIInputView) bindings[3]
            , (com.sybezo.reader.app.features.login.views.TOIInputView) bindings[1]
            , (com.sybezo.reader.app.features.login.views.TOIInputView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.llMainUserData.setTag(null);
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
        // Reports success for every id and stores nothing, since the class has no variable fields
        // to hold a value.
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
