/*
 * Wires one card layout to its views and keeps its included failure layout in step with it. The
 * constructor maps the inflated tree into a twelve-slot array, passes ten of those views to the
 * superclass, keeps the included layout's binding, and tags the root. The layout binds no
 * variables, so this class tracks a single dirty bit. Invalidating, rebinding, lifecycle changes
 * and pending checks each update that bit and then pass the same call on to the included binding.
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

public class BriefPagerColombiaItemViewLargeBindingImpl extends BriefPagerColombiaItemViewLargeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all: slot 0 is the root CardView, which includes feed_fail_layout into
        // slot 1, and slots 2 to 11 hold the id'd views below; mapBindings is given the same
        // count.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"feed_fail_layout"},
            new int[] {1},
            new int[] {R.layout.feed_fail_layout});
        sViewsWithIds = new SparseIntArray();
        // Each view id is mapped to its slot, e.g. R.id.dummy_card goes to slot 4 and reaches the
        // superclass as the plain View argument.
        sViewsWithIds.put(R.id.colombiaViewBrief, 2);
        sViewsWithIds.put(R.id.rl_mainLayout, 3);
        sViewsWithIds.put(R.id.dummy_card, 4);
        sViewsWithIds.put(R.id.feed_icon_ad, 5);
        sViewsWithIds.put(R.id.featured_image_text_ad, 6);
        sViewsWithIds.put(R.id.tv_feed_text_title_ad, 7);
        sViewsWithIds.put(R.id.tv_feed_text_content_ad, 8);
        sViewsWithIds.put(R.id.tv_sponser_Time_Ad, 9);
        sViewsWithIds.put(R.id.tv_sponser_Time_for_ad, 10);
        sViewsWithIds.put(R.id.progress_bar_AdFail, 11);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x1 before any
     * pass can run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final FeedFailLayoutBinding mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView01;

    public BriefPagerColombiaItemViewLargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BriefPagerColombiaItemViewLargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is bound; the casts follow the
        // superclass parameter order rather than slot order, so slot 6 is passed before slot 5.
        super(bindingComponent, root, 0
            , (com.ixvevel.colombia.android.service.AdView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.sybezo.imageloader.imageview.customviews.TOIImageView9x5) bindings[5]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (FeedFailLayoutBinding) bindings[1];
        // Registering the include as a child lets this binding's rebind passes and lifecycle reach
        // it.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag that marked the root for mapping, then setRootTag attaches this binding
        // to the root view.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the include is rebound, so an invalidation that arrives
            // during the pass sets it again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; the include keeps its own flags, so it is
                // invalidated separately.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock covers only this class's flag; the include is asked afterwards, outside it.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout follows the same lifecycle as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can call for a rebind.
        return false;
    }
}
