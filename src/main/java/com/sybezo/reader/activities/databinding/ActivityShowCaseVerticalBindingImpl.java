/*
 * Concrete binding for activity_show_case_vertical: it finds its views once by walking the
 * inflated tree and has no variables to bind. The static table gives each view id a slot in the
 * array that mapBindings fills, and slot 0 is the root ConstraintLayout. Rebinding runs on a
 * single dirty flag: invalidateAll sets it and requests a rebind, and executeBindings clears it
 * and then runs the pending bindings of whichever of the two stub layouts are already inflated.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.sybezo.reader.activities.R;

@SuppressWarnings("unchecked")
public class ActivityShowCaseVerticalBindingImpl extends ActivityShowCaseVerticalBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is an array index: the private constructor reads bindings[n] for the view
        // registered under n, so the number here and the cast index there must stay in step. Index
        // 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footerAd, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.llRetryContainer, 3);
        sViewsWithIds.put(R.id.progress_bar_showcase_vertical, 4);
        sViewsWithIds.put(R.id.coachmark_view_stub, 5);
        sViewsWithIds.put(R.id.prime_plug_stub, 6);
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.rv_showcase_vertical_list, 9);
        sViewsWithIds.put(R.id.cubeContainer, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityShowCaseVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root at slot 0 plus ten ids in slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityShowCaseVerticalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , new ViewStubProxy((ViewStub) bindings[5])
            , (com.sybezo.reader.app.features.cube.view.CubeView) bindings[10]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[6])
            , (android.widget.ProgressBar) bindings[4]
            , (com.obbenor.recyclerview.BaseRecyclerView) bindings[9]
            , (com.sybezo.reader.app.features.detail.actionbar.DetailActionBarView) bindings[8]
            );
        // Links each stub proxy to this binding, so that the stub's layout, once inflated, gets a
        // binding that this one can run through executeBindings.
        this.coachmarkViewStub.setContainingBinding(this);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's tag; setRootTag then stores this binding on the root view, so a later
        // bind on that view finds it.
        this.mboundView0.setTag(null);
        this.primePlugStub.setContainingBinding(this);
        setRootTag(root);
        // Starts with the dirty flag set, so the first rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, because with no variables there is nothing else to mark
                // dirty.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before any work starts, so an invalidation that
            // arrives during execution sets it again and is not lost.
            mDirtyFlags = 0;
        }
        // A stub has a binding only after it has been inflated; before that, getBinding is null
        // and there is nothing to execute.
        if (coachmarkViewStub.getBinding() != null) {
            executeBindingsOn(coachmarkViewStub.getBinding());
        }
        if (primePlugStub.getBinding() != null) {
            executeBindingsOn(primePlugStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
