/*
 * Binds the daily brief detail layout and also owns the binding of an included
 * imageview_noimage_view layout. The constructor maps ten slots, passes the eight named views to
 * the parent, and keeps the root and the included binding privately. Each lifecycle call then fans
 * out to that child binding: invalidateAll invalidates it, hasPendingBindings asks it,
 * setLifecycleOwner forwards to it, and executeBindings runs it. This binding's own dirty mask
 * carries no data, so any work beyond clearing the mask happens in the child.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarView;

public class ViewDailyBriefDetailBindingImpl extends ViewDailyBriefDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Declares that the view in slot 1, the collapsing toolbar, contains the include. The
        // included layout's binding object, not a view, is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"imageview_noimage_view"},
            new int[] {2},
            new int[] {R.layout.imageview_noimage_view});
        // The ids occupy slots 3 to 9. Slots 0 to 2 are taken by the root, the collapsing toolbar
        // found by its tag, and the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressbarNewsDetialView, 3);
        sViewsWithIds.put(R.id.coordinator_ll, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.ll_toolbarBackground, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.toolbar_title, 9);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageviewNoimageViewBinding mboundView1;

    private long mDirtyFlags = -1L;

    public ViewDailyBriefDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 to 9, matching the size given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewDailyBriefDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[6]
            , (CollapsingToolbarLayout) bindings[1]
            , (CoordinatorLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[5]
            , (DetailActionBarView) bindings[8]
            , (TextView) bindings[9]
            );
        // Slot 1 was found by its layout tag rather than by an id, so its tag is cleared just like
        // the root's.
        this.collapsingToolbar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The included layout's binding sits in slot 2 despite the field's name.
        // setContainedBinding ties it to this binding, so the child's rebind requests are routed
        // through this binding.
        this.mboundView1 = (ImageviewNoimageViewBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated first, so the single rebind requested on the next line covers
        // both bindings.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent with a dirty child still reports pending work; this returns false only
        // when both are clean.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Reports success for any id; neither this binding nor its parent declares variables
            // to store.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout follows the same lifecycle as the rest of this
        // binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This binding's own mask is cleared first; it has no view updates of its own.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, so both bindings are current when
        // this method returns.
        executeBindingsOn(mboundView1);
    }
}
