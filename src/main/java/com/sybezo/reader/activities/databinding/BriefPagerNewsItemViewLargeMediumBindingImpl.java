/*
 * Connects an inflated news-item card layout to its binding object. A static table gives each view
 * with an id a slot number, the public constructor has mapBindings fill a 14-slot array from the
 * root, and the private constructor casts those slots and passes them to the superclass. The
 * layout declares no variables and no observed fields, so the dirty-flag cycle only runs
 * invalidateAll, then requestRebind, then executeBindings, which clears the flag and touches no
 * view.
 */
package com.sybezo.reader.activities.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybezo.reader.activities.R;

public class BriefPagerNewsItemViewLargeMediumBindingImpl extends BriefPagerNewsItemViewLargeMediumBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left out because mapBindings puts the root view there; ids 1 to 13 fix the
        // other slots, so footerAdView, for example, ends up in bindings[12].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_mainLayout, 1);
        sViewsWithIds.put(R.id.feed_icon, 2);
        sViewsWithIds.put(R.id.iv_action, 3);
        sViewsWithIds.put(R.id.ll_time_container, 4);
        sViewsWithIds.put(R.id.tv_sponser_Time, 5);
        sViewsWithIds.put(R.id.tv_quick_update, 6);
        sViewsWithIds.put(R.id.imgPrimeBranding, 7);
        sViewsWithIds.put(R.id.iv_overflow_menu, 8);
        sViewsWithIds.put(R.id.tv_feed_text_title, 9);
        sViewsWithIds.put(R.id.tv_feed_text_content, 10);
        sViewsWithIds.put(R.id.rl_actions_bottom, 11);
        sViewsWithIds.put(R.id.footerAdView, 12);
        sViewsWithIds.put(R.id.iv_branding_logo, 13);
    }

    public BriefPagerNewsItemViewLargeMediumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: root slot 0 plus the 13 ids in the table. It must grow if another
        // id is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BriefPagerNewsItemViewLargeMediumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each cast reads its
        // own slot. If the layout held a view of another type under one of these ids, the cast
        // would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.sybezo.imageloader.imageview.customviews.TOIImageView9x5) bindings[2]
            , (com.sybezo.reader.app.features.ads.dfp.views.TOIAdView) bindings[12]
            , (com.sybezo.reader.app.features.prime.views.TOIFallbackImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the layout tag on the root now that mapping is done. setRootTag then records this
        // binding on the root so that a later bind of the same view finds it.
        this.cvParent.setTag(null);
        setRootTag(root);
        // Field initialisers have already run after super(), so mDirtyFlags holds all ones;
        // invalidateAll narrows it to bit 0x1 and schedules the first pass.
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
            // Accepts any id and stores nothing, because the layout has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so clearing the flag is the whole pass, and
            // hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
