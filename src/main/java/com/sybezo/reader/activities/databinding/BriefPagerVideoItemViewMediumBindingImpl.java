/*
 * Binds the medium video card layout to BriefPagerVideoItemViewMediumBinding, using the same
 * fourteen-slot id table as the large and large_medium implementations. The first constructor maps
 * the view tree into an array; the second casts the slots into the superclass fields and starts a
 * rebind cycle. onFieldChange, setVariable and executeBindings carry no data, so the only state is
 * mDirtyFlags, which tracks whether a rebind is pending.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.customviews.TOIImageView9x5;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;
import com.sybezo.reader.app.features.prime.views.TOIFallbackImageView;

public class BriefPagerVideoItemViewMediumBindingImpl extends BriefPagerVideoItemViewMediumBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The table is static, so one table serves every instance; slots run from 1 to 13 in put
     * order.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rl_mainLayout, 1);
        sViewsWithIds.put(R.id.video_container, 2);
        sViewsWithIds.put(R.id.feed_icon, 3);
        sViewsWithIds.put(R.id.iv_action, 4);
        sViewsWithIds.put(R.id.videoProgressBar, 5);
        sViewsWithIds.put(R.id.tv_sponser_Time, 6);
        sViewsWithIds.put(R.id.imgPrimeBranding, 7);
        sViewsWithIds.put(R.id.iv_overflow_menu, 8);
        sViewsWithIds.put(R.id.tv_feed_text_title, 9);
        sViewsWithIds.put(R.id.tv_feed_text_content, 10);
        sViewsWithIds.put(R.id.rl_actions_bottom, 11);
        sViewsWithIds.put(R.id.footerAdView, 12);
        sViewsWithIds.put(R.id.iv_branding_logo, 13);
    }

    public BriefPagerVideoItemViewMediumBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is ever registered, because the superclass received 0 local fields,
        // so change events report that no rebind is needed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    private BriefPagerVideoItemViewMediumBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (CardView) views[0], (TOIImageView9x5) views[3], (TOIAdView) views[12], (TOIFallbackImageView) views[7], (ImageView) views[4], (ImageView) views[13], (ImageView) views[8], (RelativeLayout) views[11], (RelativeLayout) views[1], (AppCompatTextView) views[10], (AppCompatTextView) views[9], (AppCompatTextView) views[6], (FrameLayout) views[2], (ProgressBar) views[5]);
        // Set to -1 before invalidateAll, which then overwrites it with 1; nothing reads it in
        // between.
        this.mDirtyFlags = -1;
        // cvParent is the root here, so this clears the root's tag before setRootTag stores this
        // binding on the view.
        this.cvParent.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
