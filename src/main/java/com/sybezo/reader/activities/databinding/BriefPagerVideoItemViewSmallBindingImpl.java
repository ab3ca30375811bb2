/*
 * Concrete binding for a small video item layout. It maps twelve id-bearing views plus the root
 * into a thirteen-slot array and hands them to the parent constructor. It declares no variables or
 * observed fields, and its only state is a dirty-flag word. Construction sets that word to one
 * pending bit and requests a rebind, and executing bindings just clears it, so a rebind pass
 * changes no view.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class BriefPagerVideoItemViewSmallBindingImpl extends BriefPagerVideoItemViewSmallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which has no
        // entry here, so the highest slot is 12 and the count passed to mapBindings is 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar_flip, 1);
        sViewsWithIds.put(R.id.video_container, 2);
        sViewsWithIds.put(R.id.feed_icon, 3);
        sViewsWithIds.put(R.id.iv_action, 4);
        sViewsWithIds.put(R.id.videoProgressBar, 5);
        sViewsWithIds.put(R.id.iv_overflow_menu, 6);
        sViewsWithIds.put(R.id.tv_feed_text_title, 7);
        sViewsWithIds.put(R.id.imgPrimeBranding, 8);
        sViewsWithIds.put(R.id.tv_feed_text_content, 9);
        sViewsWithIds.put(R.id.rl_actions_bottom, 10);
        sViewsWithIds.put(R.id.footerAdView, 11);
        sViewsWithIds.put(R.id.iv_branding_logo, 12);
    }

    public BriefPagerVideoItemViewSmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BriefPagerVideoItemViewSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 reserves no observable slots. Each cast depends on the slot numbers
        // above, and bindings[0] is the root RelativeLayout, which becomes rlMainLayout.
        super(bindingComponent, root, 0
            , (com.sybezo.imageloader.imageview.customviews.TOIImageView16x9) bindings[3]
            , (com.sybezo.reader.app.features.ads.dfp.views.TOIAdView) bindings[11]
            , (com.sybezo.reader.app.features.prime.views.TOIFallbackImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            );
        // Clears the tag the root carried while being mapped; setRootTag then attaches this
        // binding to the root view.
        this.rlMainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and setting it marks the whole layout as needing a rebind.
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
        // There are no variables to hold, so every id is accepted, ignored and reported as
        // handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags under the same lock as invalidateAll keeps hasPendingBindings
        // consistent. No view is updated after the reset.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
