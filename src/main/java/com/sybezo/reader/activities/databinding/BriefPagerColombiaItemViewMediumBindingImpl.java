/*
 * Binds the medium card layout, which has the same twelve views and the same included failure
 * layout as the large variant. The constructor maps the tree once, passes ten views to the
 * superclass, keeps the include's binding, and stores this binding on the root. With no variables,
 * executeBindings has nothing of its own to set. Its only job is to clear the single dirty bit and
 * rebind the include, while the invalidation, pending-check and lifecycle calls all reach that
 * same include.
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

public class BriefPagerColombiaItemViewMediumBindingImpl extends BriefPagerColombiaItemViewMediumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root CardView and slot 1 the feed_fail_layout include; slots 2 to 11
        // are filled from the id map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"feed_fail_layout"},
            new int[] {1},
            new int[] {R.layout.feed_fail_layout});
        sViewsWithIds = new SparseIntArray();
        // Each id is tied to an array index, e.g. R.id.tv_sponser_Time_for_ad is slot 10 and
        // becomes tvSponserTimeForAd.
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
     * Any value set here is overwritten in the constructor, which sets it to 0x1 through
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final FeedFailLayoutBinding mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView01;

    public BriefPagerColombiaItemViewMediumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a twelve-entry array; views without an id in the map, other than the
        // root and the include, get no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BriefPagerColombiaItemViewMediumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, and the order follows the superclass's alphabetical parameters: slot
        // 4 is passed as dummyCard, then slot 6 before slot 5.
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
        // Registers the include so that executeBindingsOn and lifecycle forwarding apply to it.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.cardview.widget.CardView) bindings[0];
        // The mapping tag on the root is dropped, then setRootTag stores this binding on the root
        // view.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Must come after the include is assigned, since invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bit is cleared first, so any invalidation that arrives while the include is
            // rebinding sets it again and is picked up by a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because this class binds nothing itself; the include tracks
                // its own changes.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This class's flag is checked first, under the lock; the include's answer decides
            // only when that flag is zero.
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
        // Keeps the included binding on the same lifecycle owner as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so this always returns false.
        return false;
    }
}
