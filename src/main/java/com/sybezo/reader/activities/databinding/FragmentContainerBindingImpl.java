/*
 * Builds the container binding from an inflated view tree. mapBindings fills a four-slot array:
 * slot 0 is the root DrawerLayout, slot 1 is the binding of the included coordinator_toolbar
 * layout, and slots 2 and 3 are the plusCoachStub and left_drawer views found by id. The
 * constructor hands these to the abstract parent, registers the toolbar as a contained binding and
 * invalidates, so a first rebind is scheduled. Dirty state is one flag word guarded by this.
 * invalidateAll, hasPendingBindings and executeBindings forward to the toolbar binding, which
 * keeps parent and child in step.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.sybezo.reader.activities.R;

public class FragmentContainerBindingImpl extends FragmentContainerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Capacity 4 matches the binding array size passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // the root includes coordinator_toolbar as binding index 1
        sIncludes.setIncludes(0
            , new String[] {"coordinator_toolbar"}
            , new int[] {1}
            , new int[] {R.layout.coordinator_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Values are slots in the bindings array, and the constructor casts bindings[2] to
        // ViewStub and bindings[3] to FrameLayout, so the two must agree.
        sViewsWithIds.put(R.id.plusCoachStub, 2);
        sViewsWithIds.put(R.id.left_drawer, 3);
    }
    // views
    @NonNull
    private final CoordinatorToolbarBinding mboundView0;
    /**
     * -1 has every bit set. invalidateAll narrows it to the single bit 0x1, and executeBindings
     * clears it to 0.
     */
    private long mDirtyFlags = -1;
    public FragmentContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @
    NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[]
        bindings) {
        super(bindingComponent, root, 0
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        // Clears the layout tag on the captured root view; setRootTag below then tags root with
        // this binding.
        this.drawerLayout.setTag(null);
        this.mboundView0 = (CoordinatorToolbarBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        // Lets the stub, once inflated, attach its own binding under this one; executeBindings
        // reads that binding.
        this.plusCoachStub.setContainingBinding(this);
        setRootTag(root);
        // Runs last, after every field is assigned, because it dereferences mboundView0.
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
        // Even when this binding's flags are 0, unflushed changes in the included toolbar still
        // count as pending work.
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
        // Forwarded so the toolbar binding observes with the same lifecycle owner as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int
        fieldId) {
        // The local field count is 0, so no observable field is tracked and no change asks for a
        // rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
        // getBinding stays null until the stub is inflated with a bound layout; only then is that
        // binding flushed too.
        if (plusCoachStub.getBinding() != null) {
            executeBindingsOn(plusCoachStub.getBinding());
        }
    }
}
