/*
 * Builds the signup-form binding. mapBindings fills an eleven-slot array from the view tree, and
 * the private constructor casts each slot into the parent's fields. With no includes or
 * expressions, the only state is a one-bit dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.sybezo.reader.activities.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sybezo.reader.activities.R;

public class FragmentSignupBindingImpl extends FragmentSignupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids take slots 1–10; slot 0 is the root FrameLayout, giving the size 11 below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_mobile_mandot1, 1);
        sViewsWithIds.put(R.id.input_name, 2);
        sViewsWithIds.put(R.id.input_email, 3);
        // The capital G must match the id exactly as declared in the layout.
        sViewsWithIds.put(R.id.input_Gender, 4);
        sViewsWithIds.put(R.id.icon_expand_gender_signup, 5);
        sViewsWithIds.put(R.id.input_password, 6);
        sViewsWithIds.put(R.id.input_password_confirm, 7);
        sViewsWithIds.put(R.id.tv_terms, 8);
        sViewsWithIds.put(R.id.tv_conditions, 9);
        sViewsWithIds.put(R.id.button_signup, 10);
    }

    public FragmentSignupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once; the count must cover the highest slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, e.g. slot 10 (button_signup) first and slot 8
        // (tv_terms) last. Zero local fields means no observables are tracked.
        super(bindingComponent, root, 0
            , (com.sybezo.reader.app.features.login.views.ProgressButton) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (com.sybezo.reader.app.features.login.views.TOIInputView) bindings[3]
            , (com.sybezo.reader.app.features.login.views.TOIInputView) bindings[4]
            , (com.sybezo.reader.app.features.login.views.TOIInputView) bindings[2]
            , (com.sybezo.reader.app.features.login.views.TOIInputView) bindings[6]
            , (com.sybezo.reader.app.features.login.views.TOIInputView) bindings[7]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[9]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // Resets the root's tag after mapping has used it.
        this.flFragSignupRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set here.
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observables are registered, so nothing can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has no bound expressions, so clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
