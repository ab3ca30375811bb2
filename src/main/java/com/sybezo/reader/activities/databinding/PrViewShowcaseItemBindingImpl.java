/*
 * Concrete binding for pr_view_showcase_item. It walks the inflated view tree once, puts each view
 * into a fixed slot of an array, and hands the slots to the parent constructor as typed fields.
 * The layout binds no expressions, so the dirty-flag cycle only records that a rebind is pending,
 * and executeBindings clears it without touching any view. Construction runs in this order: map
 * the views, clear the root's tag, store this binding on the root, then invalidate.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class PrViewShowcaseItemBindingImpl extends PrViewShowcaseItemBinding {

    /**
     * No included layouts, so mapBindings has no include slots to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root
        // view, which is why numbering starts at 1. For example, R.id.divider goes to slot 19, and
        // slot 19 is the first view argument of the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_animation, 1);
        sViewsWithIds.put(R.id.tgiv_showcase_image, 2);
        sViewsWithIds.put(R.id.img_no_image, 3);
        sViewsWithIds.put(R.id.ll_retry_container, 4);
        sViewsWithIds.put(R.id.ll_photo_count, 5);
        sViewsWithIds.put(R.id.tv_count, 6);
        sViewsWithIds.put(R.id.tv_total_count, 7);
        sViewsWithIds.put(R.id.ll_slideshow_option, 8);
        sViewsWithIds.put(R.id.iv_anim_play, 9);
        sViewsWithIds.put(R.id.iv_photo_share, 10);
        sViewsWithIds.put(R.id.iv_photo_save, 11);
        sViewsWithIds.put(R.id.iv_close_photo, 12);
        sViewsWithIds.put(R.id.iv_video_icon_pg, 13);
        sViewsWithIds.put(R.id.ll_caption_show, 14);
        sViewsWithIds.put(R.id.tv_caption_show, 15);
        sViewsWithIds.put(R.id.toi_ad_view, 16);
        sViewsWithIds.put(R.id.rl_showcase_count_desc, 17);
        sViewsWithIds.put(R.id.tv_photo_author, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.tv_showcase_image_headline, 20);
        sViewsWithIds.put(R.id.tv_showcase_image_desc, 21);
    }

    public PrViewShowcaseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 22 covers the root at slot 0 plus id slots 1 through 21; a new id slot past 21
        // needs this size raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PrViewShowcaseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so each cast pairs a slot
        // with its field; bindings[0], the root RelativeLayout, becomes flShowcaseParent.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[19]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (com.sybezo.imageloader.TOIGestureImageView) bindings[2]
            , (com.sybezo.reader.app.features.ads.dfp.views.TOIAdView) bindings[16]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[15]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[7]
            );
        // Clears the layout tag on the root, which mapBindings has already read, and setRootTag
        // then stores this binding on the root so DataBindingUtil can find it from the view.
        this.flShowcaseParent.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending; hasPendingBindings reports true until executeBindings clears
        // the flag.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
