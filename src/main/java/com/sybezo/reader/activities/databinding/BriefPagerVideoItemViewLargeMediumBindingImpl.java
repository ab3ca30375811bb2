/*
 * Fills the fields of BriefPagerVideoItemViewLargeMediumBinding from an inflated view tree and
 * keeps only a dirty flag, since the layout declares no variables. Construction runs mapBindings
 * over the tree with the id table below and casts each array slot to the field type the superclass
 * expects. It then tags the root and requests a first rebind. Every later rebind just resets
 * mDirtyFlags to 0 and touches no view.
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

public class BriefPagerVideoItemViewLargeMediumBindingImpl extends BriefPagerVideoItemViewLargeMediumBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending: 1 after invalidateAll, 0 after executeBindings. Reads and
     * writes outside the constructor hold the lock on this.
     */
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

    public BriefPagerVideoItemViewLargeMediumBindingImpl(DataBindingComponent bindingComponent, View view) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any variableId and value and keeps neither, since no binding variables
        // exist here.
        return true;
    }

    private BriefPagerVideoItemViewLargeMediumBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The slot order follows the id table: views[3] is feedIcon, views[12] is footerAdView,
        // views[7] is imgPrimeBranding, and so on. A wrong index would raise ClassCastException or
        // bind the wrong view.
        super(bindingComponent, view, 0, (CardView) views[0], (TOIImageView9x5) views[3], (TOIAdView) views[12], (TOIFallbackImageView) views[7], (ImageView) views[4], (ImageView) views[13], (ImageView) views[8], (RelativeLayout) views[11], (RelativeLayout) views[1], (AppCompatTextView) views[10], (AppCompatTextView) views[9], (AppCompatTextView) views[6], (FrameLayout) views[2], (ProgressBar) views[5]);
        this.mDirtyFlags = -1;
        this.cvParent.setTag(null);
        setRootTag(view);
        // With the flags at 1, this makes hasPendingBindings return true until the scheduled
        // executeBindings clears them.
        invalidateAll();
    }
}
