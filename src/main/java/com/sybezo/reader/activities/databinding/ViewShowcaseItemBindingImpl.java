/*
 * Connects the showcase item layout to typed view references by walking the inflated tree once,
 * filling an 18-slot array and handing each slot to the shared showcase base binding. The static
 * id table decides which views get slots, and slot 0 is the root FrameLayout. No variables are
 * bound here, so the dirty flags track a single whole-binding bit that invalidateAll sets and
 * executeBindings clears.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.TOIGestureImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;

public class ViewShowcaseItemBindingImpl extends ViewShowcaseItemBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tgiv_showcase_image, 1);
        sViewsWithIds.put(R.id.img_no_image, 2);
        sViewsWithIds.put(R.id.ll_retry_container, 3);
        sViewsWithIds.put(R.id.tv_count, 4);
        sViewsWithIds.put(R.id.ll_slideshow_option, 5);
        sViewsWithIds.put(R.id.iv_photo_save, 6);
        sViewsWithIds.put(R.id.iv_photo_share, 7);
        sViewsWithIds.put(R.id.iv_close_photo, 8);
        sViewsWithIds.put(R.id.iv_video_icon_pg, 9);
        sViewsWithIds.put(R.id.rl_container_bottom, 10);
        sViewsWithIds.put(R.id.rl_showcase_count_desc, 11);
        sViewsWithIds.put(R.id.tv_photo_author, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.tv_showcase_image_headline, 14);
        sViewsWithIds.put(R.id.parent_scroll_text, 15);
        sViewsWithIds.put(R.id.tv_showcase_image_desc, 16);
        sViewsWithIds.put(R.id.toi_ad_view, 17);
    }

    public ViewShowcaseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 must be larger than every slot index used, here 17, or mapping would write
        // past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewShowcaseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base constructor in its parameter order, not slot order: slot 13 (the
        // divider) comes first and slot 0 (the root) second. Zero local fields means nothing is
        // observed for changes.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ScrollView) bindings[15]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.sybezo.imageloader.TOIGestureImageView) bindings[1]
            , (com.sybezo.reader.app.features.ads.dfp.views.TOIAdView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tag that marked the root for mapping, once the slots are filled.
        this.flShowcaseParent.setTag(null);
        // Stores this binding on the root view so that a later lookup from the view finds this
        // instance.
        setRootTag(root);
        // Replaces the all-ones start value of the flag field with the single dirty bit, then asks
        // for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only while holding this object's lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; with no included bindings there is nothing else to
            // ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
                // The layout declares no variables, so the id and the value are ignored and true
                // is returned for any input.
                return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so executing only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
