/*
 * Binds the change-password form. The constructor maps the root and four views with IDs into five
 * slots, then reorders them into the parent's fields. Without variables or observed fields,
 * mDirtyFlags is the only state. It starts dirty, invalidateAll sets it to 1 and requests a pass,
 * and executeBindings resets it to 0.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.login.views.ProgressButton;
import com.sybezo.reader.app.features.login.views.TOIInputView;

public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 follow the put order below; slot 0 belongs to the root.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Non-zero while a pass is pending; it is accessed only under this object's monitor.
     */
    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // No view receives a bound value, so the pass only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, or from any invalidateAll call, until the next pass runs.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called after the lock is released, once the flag already shows pending work.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable as set while keeping nothing.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so no change causes a rebind.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.old_password, 1);
        sparseIntArray.put(R.id.new_password, 2);
        sparseIntArray.put(R.id.new_password_confirm, 3);
        sparseIntArray.put(R.id.button_change_password, 4);
    }

    public FragmentChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus old_password (1), new_password (2), new_password_confirm (3)
        // and button_change_password (4).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 1 is cast to TOIInputView and passed last, becoming oldPassword, while
        // slot 4 becomes buttonChangePassword.
        super(bindingComponent, root, 0, (ProgressButton) bindings[4], (FrameLayout) bindings[0], (TOIInputView) bindings[2], (TOIInputView) bindings[3], (TOIInputView) bindings[1]);
        // Starts fully dirty until invalidateAll sets the flag to 1.
        this.mDirtyFlags = -1L;
        // Clears the root's plain tag before setRootTag records this binding on the root.
        this.flFragChangePasswordRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
