/*
 * Builds the step-two signup binding. mapBindings fills a four-slot array from the view tree, and
 * the private constructor casts those slots into the parent's fields. With no includes or
 * expressions, the only state is a one-bit dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.sybezo.reader.activities.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sybezo.reader.activities.R;

public class FragmentSignupStep2BindingImpl extends FragmentSignupStep2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tv_desc, input_number and button_submit take slots 1–3. Slot 0 is the root LinearLayout,
        // hence the size 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_desc, 1);
        sViewsWithIds.put(R.id.input_number, 2);
        sViewsWithIds.put(R.id.button_submit, 3);
    }

    public FragmentSignupStep2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSignupStep2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order: slot 3 button_submit, slot 0 root, slot 2 input_number, slot 1 tv_desc.
        super(bindingComponent, root, 0
            , (com.sybezo.reader.app.features.login.views.ProgressButton) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.sybezo.reader.app.features.login.views.TOIInputView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.flFragSignupStep2Root.setTag(null);
        // Makes this instance retrievable from the root view.
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and schedules the first pass.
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
            // True from invalidateAll until the next executeBindings, e.g. 0x1 gives true, then 0
            // gives false.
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bound expressions, so clearing the flag ends the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
