/*
 * Concrete binding for the login layout: a root LinearLayout that holds one included
 * coordinator_toolbar layout, whose child binding this object owns. The constructor lets
 * mapBindings fill a two-slot array, keeps the root and the child, and schedules a first pass. The
 * layout has no variables or observed fields, so a binding pass only clears the single dirty bit
 * and runs the child's pending bindings. Invalidation, pending checks and the lifecycle owner are
 * all passed on to the child.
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

public class ActivityLoginViaMobileBindingImpl extends ActivityLoginViaMobileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root view and slot 1 receives the included toolbar binding, which
        // setIncludes places inside view 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"coordinator_toolbar"},
            new int[] {1},
            new int[] {R.layout.coordinator_toolbar});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final com.sybezo.reader.activities.databinding.CoordinatorToolbarBinding mboundView0;

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows it to the single flag 0x1.
     */
    private   long mDirtyFlags = -1L;

    public ActivityLoginViaMobileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityLoginViaMobileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.sybezo.reader.activities.databinding.CoordinatorToolbarBinding) bindings[1];
        // Links the child to this binding, so the child's rebind requests are routed through this
        // one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Stores this binding as the root's tag, which is how DataBindingUtil.getBinding finds it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true comes back for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so an invalidation that arrives during the pass sets
            // the flag again and causes another rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
}
