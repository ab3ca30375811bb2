/*
 * Concrete binding for colombia_mixed_ad_view that maps the inflated tree into two slots and hands
 * the root AdView and the included binding to the parent constructor. Pending work is tracked in
 * mDirtyFlags. The layout has no variables or expressions, so executeBindings only clears the
 * flags and runs the included binding's pending bindings.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.sybezo.reader.activities.R;

public class ColombiaMixedAdViewBindingImpl extends ColombiaMixedAdViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 2 equals the slot count given to mapBindings; the view in slot 0, the root, holds
        // one include whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"colombia_ad_common_view"},
            new int[] {1},
            new int[] { R.layout.colombia_ad_common_view});
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 before the
     * binding is used.
     */
    private long mDirtyFlags = -1L;

    public ColombiaMixedAdViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ColombiaMixedAdViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, observes the included binding; onFieldChange routes that id to
        // onChangeColomMixedAdCommonView.
        super(bindingComponent, root, 1
            , (ColombiaAdCommonViewBinding) bindings[1]
            , (com.ixvevel.colombia.android.service.AdView) bindings[0]
            );
        // Clears the root's tag before setRootTag links the root view back to this binding.
        this.parentAdView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and bit 0x1 a change in the included binding; right
                // after construction the value is 0x2, so hasPendingBindings returns true until
                // executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so its views are rebound in the same pass.
        colomMixedAdCommonView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (colomMixedAdCommonView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        colomMixedAdCommonView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColomMixedAdCommonView((ColombiaAdCommonViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColomMixedAdCommonView(ColombiaAdCommonViewBinding ColomMixedAdCommonView, int fieldId) {
        // field id 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps any 0x2 already set, so a change noted before the next pass cannot
                    // erase a pending full rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work in the same pass, after this binding's flags
        // are cleared.
        executeBindingsOn(colomMixedAdCommonView);
    }
}
