/*
 * Holds the views of a login layout that includes a nested offline view, and keeps that nested
 * binding in step with this one. Static tables tell mapBindings which slot of a 12-entry array
 * each view lands in. The private constructor casts those slots into the parent's fields.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings act on this binding and
 * then on the included one, so a rebind of this screen also refreshes the include.
 */
package com.sybezo.reader.activities.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentLoginViaEmailMobileBindingImpl extends FragmentLoginViaEmailMobileBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view in slot 1 hosts the "offline_alfa_view" layout, whose binding is stored in slot
        // 2. The size 12 matches the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"offline_alfa_view"},
            new int[] {2},
            new int[] {com.sybezo.reader.activities.R.layout.offline_alfa_view});
        // Maps each view id to its slot; e.g. btn_login goes to slot 7, which the constructor
        // casts to ProgressButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.input_email, 3);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.input_password, 4);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.tv_terms, 5);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.tv_conditions, 6);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.btn_login, 7);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_signup_forgot, 8);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.tv_user_name, 9);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.tv_signup, 10);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.tv_forgot_password, 11);
    }
    // views
    private final android.widget.FrameLayout mboundView1;
    private final com.sybezo.reader.activities.databinding.OfflineAlfaViewBinding mboundView11;

    public FragmentLoginViaEmailMobileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLoginViaEmailMobileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order, so slot 7 comes
        // first. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.sybezo.reader.app.features.login.views.ProgressButton) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (com.sybezo.reader.app.features.login.views.TOIInputView) bindings[3]
            , (com.sybezo.reader.app.features.login.views.TOIInputView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[6]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[11]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[9]
            );
        this.flFragLoginRoot.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.sybezo.reader.activities.databinding.OfflineAlfaViewBinding) bindings[2];
        // Registers the include as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.mboundView11);
        // Stores this binding on the root, which lets DataBindingUtil.getBinding(root) return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the include dirty too, so the next pass rebinds both.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are clear here, but the include may still be waiting if only it was
        // invalidated.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the include observes with the same lifecycle as this screen.
        mboundView11.setLifecycleOwner(lifecycleOwner);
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
        // Runs the include's pending bindings as part of this pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
