/*
 * Binds the change-number form. A single mapBindings pass fills five slots: the root LinearLayout
 * at 0 and four views with IDs at 1 to 4. The constructor reorders them into the parent's fields.
 * The form declares no variables and observes no fields, so binding work reduces to the
 * mDirtyFlags value. invalidateAll sets it and requests a pass, and executeBindings clears it.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.login.views.ProgressButton;
import com.sybezo.reader.app.features.login.views.TOIInputView;

public class FragmentChangeNumberBindingImpl extends FragmentChangeNumberBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * IDs map to slots 1 to 4 in the order they are put; slot 0 always holds the root.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The pending-pass marker; every read and write synchronizes on this.
     */
    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // No bound expressions exist, so a pass consists only of clearing the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true between any invalidation and the next pass.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs after the synchronized block, so scheduling happens without the lock.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable ID and ignores the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so the answer is always no rebind.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_mobile_mandot1, 1);
        sparseIntArray.put(R.id.tv_mobile_mandot2, 2);
        sparseIntArray.put(R.id.input_number_edit, 3);
        sparseIntArray.put(R.id.button_submit_number, 4);
    }

    public FragmentChangeNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus tv_mobile_mandot1 (1), tv_mobile_mandot2 (2),
        // input_number_edit (3) and button_submit_number (4).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentChangeNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 4 is cast to ProgressButton and becomes buttonSubmitNumber, and slot 0
        // becomes llFragChangeNumberRoot.
        super(bindingComponent, root, 0, (ProgressButton) bindings[4], (TOIInputView) bindings[3], (LinearLayout) bindings[0], (TOITextView) bindings[1], (TOITextView) bindings[2]);
        // Fully dirty first; invalidateAll then sets the flag to 1 and schedules the initial pass.
        this.mDirtyFlags = -1L;
        // Clears the root's plain tag, and setRootTag then stores this binding on the root.
        this.llFragChangeNumberRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
