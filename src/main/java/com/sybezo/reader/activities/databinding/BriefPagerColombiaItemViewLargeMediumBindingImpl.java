/*
 * Binds a card layout that differs from the large variant by having no dummy card view, so the
 * binding array has eleven slots instead of twelve. At construction the views are mapped by index,
 * nine of them go to the superclass fields, and the included failure layout's binding is kept and
 * registered. With no variables to bind, the one dirty bit only signals that the included binding
 * needs a pass. invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each
 * handle that bit and then delegate to the include.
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

public class BriefPagerColombiaItemViewLargeMediumBindingImpl extends BriefPagerColombiaItemViewLargeMediumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 for the root CardView, 1 for the included feed_fail_layout, and 2 to 10
        // for the id'd views listed next.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"feed_fail_layout"},
            new int[] {1},
            new int[] {R.layout.feed_fail_layout});
        sViewsWithIds = new SparseIntArray();
        // Without a dummy card the ids shift down by one from slot 4, so feed_icon_ad lands in
        // slot 4 and progress_bar_AdFail in slot 10.
        sViewsWithIds.put(R.id.colombiaViewBrief, 2);
        sViewsWithIds.put(R.id.rl_mainLayout, 3);
        sViewsWithIds.put(R.id.feed_icon_ad, 4);
        sViewsWithIds.put(R.id.featured_image_text_ad, 5);
        sViewsWithIds.put(R.id.tv_feed_text_title_ad, 6);
        sViewsWithIds.put(R.id.tv_feed_text_content_ad, 7);
        sViewsWithIds.put(R.id.tv_sponser_Time_Ad, 8);
        sViewsWithIds.put(R.id.tv_sponser_Time_for_ad, 9);
        sViewsWithIds.put(R.id.progress_bar_AdFail, 10);
    }
    /**
     * The all-ones start value never survives the constructor, because invalidateAll sets it to
     * 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final FeedFailLayoutBinding mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView01;

    public BriefPagerColombiaItemViewLargeMediumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 must equal the IncludedLayouts size, since both describe the same slot
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BriefPagerColombiaItemViewLargeMediumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's alphabetical parameters, so slot 5 (featured image) is
        // passed before slot 4 (feed icon).
        super(bindingComponent, root, 0
            , (com.ixvevel.colombia.android.service.AdView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.sybezo.imageloader.imageview.customviews.TOIImageView9x5) bindings[4]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (FeedFailLayoutBinding) bindings[1];
        // Marks the include as a child of this binding, so rebinding and lifecycle updates can be
        // forwarded to it.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.cardview.widget.CardView) bindings[0];
        // The root's mapping tag is cleared before setRootTag stores this binding on it.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, because it touches the include and requests a
        // rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting under the lock first means a concurrent invalidateAll can set the bit
            // again for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The include's flags are separate from this one bit, so it is invalidated on its
                // own right after.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work when this bit or the include's state is dirty; only the bit
            // check is locked.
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
        // Keeps the include's lifecycle owner the same as this binding's.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable was registered, so there is never a field change to act on.
        return false;
    }
}
