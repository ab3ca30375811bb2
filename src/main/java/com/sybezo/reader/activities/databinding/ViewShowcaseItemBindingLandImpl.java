/*
 * Does the same id-to-slot mapping as the other showcase item binding, but for a tree with sixteen
 * slots that has no scroll view and no ad view. Those two base-class parameters receive null, and
 * the description text moves from slot 16 to slot 15. Code that holds the shared base type must
 * therefore allow those two references to be null when this layout is inflated. The only binding
 * state is a single whole-binding dirty bit, and nothing is observed.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.TOIGestureImageView;
import com.sybezo.reader.activities.R;

public class ViewShowcaseItemBindingLandImpl extends ViewShowcaseItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 14 match the other binding's ids one for one. Only the description id
        // differs: it takes slot 15 because the scroll view has no slot.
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
        sViewsWithIds.put(R.id.tv_showcase_image_desc, 15);
    }

    public ViewShowcaseItemBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root slot plus the 15 ids above; every index passed to the base must be below
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewShowcaseItemBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nulls fill the scroll view and ad view parameters, so the base constructor's argument
        // order stays the same in both bindings.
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
            , null
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.sybezo.imageloader.TOIGestureImageView) bindings[1]
            , null
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the root's mapping tag once the slots are filled.
        this.flShowcaseParent.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with just bit 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result stays true while any bit remains set; executeBindings is the only method
            // here that resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
                // Ignores both the id and the value; every call returns true.
                return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false for every field, so observation never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is all the work done here; no view gets a value
            // from this binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
