/*
 * Builds the no-left-nav container binding. mapBindings fills a two-slot array: slot 0 is the root
 * DrawerLayout and slot 1 is the binding of the included coordinator_toolbar layout, and no other
 * views are picked out by id. The toolbar binding is registered as contained. Its dirty state,
 * lifecycle owner and pending work are forwarded along with this binding's one flag word, which is
 * guarded by synchronizing on this.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.sybezo.reader.activities.R;

public class FragmentContainerWithoutLeftnavBindingImpl extends FragmentContainerWithoutLeftnavBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Capacity 2 equals the array size given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // the root includes coordinator_toolbar as binding index 1
        sIncludes.setIncludes(0
            , new String[] {"coordinator_toolbar"}
            , new int[] {1}
            , new int[] {R.layout.coordinator_toolbar});
        // Null because no view besides the root and the include is referenced by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CoordinatorToolbarBinding mboundView0;
    /**
     * Starts with every bit set. invalidateAll reduces it to 0x1 and executeBindings clears it to
     * 0; hasPendingBindings reads the result.
     */
    private long mDirtyFlags = -1;
    public FragmentContainerWithoutLeftnavBindingImpl(@Nullable DataBindingComponent bindingComponent, @
    NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentContainerWithoutLeftnavBindingImpl(DataBindingComponent bindingComponent, View root, Object[]
        bindings) {
        super(bindingComponent, root, 0
            , (DrawerLayout) bindings[0]
            );
        this.drawerLayout.setTag(null);
        this.mboundView0 = (CoordinatorToolbarBinding) bindings[1];
        // Registers the toolbar as a child, so flushing this binding can reach it.
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        // Called after mboundView0 is assigned, since invalidateAll dereferences it.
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
        // Pending work in the toolbar counts as pending here even when this binding's own flags
        // are 0.
        if (mboundView0.hasPendingBindings()) {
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
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int
        fieldId) {
        // There are no observable fields, so a change never requests a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Only the toolbar has bindings to run; this layout has no expressions of its own.
        executeBindingsOn(mboundView0);
    }
}
