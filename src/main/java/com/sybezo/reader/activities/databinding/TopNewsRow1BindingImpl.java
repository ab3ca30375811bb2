/*
 * Concrete binding for top_news_row1, which, unlike the simpler bindings, contains an included
 * offline_alfa_view layout with its own binding. The constructor maps twelve slots, passes ten
 * views to TopNewsRow1Binding, keeps the root FrameLayout and the child binding privately, and
 * registers the child. Each lifecycle step then fans out: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings act on this binding and then on the child. This way the
 * included layout is rebound whenever the row is.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class TopNewsRow1BindingImpl extends TopNewsRow1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root FrameLayout. setIncludes records that it directly includes
        // offline_alfa_view, whose binding takes slot 1, so the id table runs from 2 to 11, twelve
        // slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"offline_alfa_view"}, new int[] {1}, new int[] {R.layout.offline_alfa_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_selector_layout_firstrow, 2);
        sViewsWithIds.put(R.id.img_firstrow_feed_icon, 3);
        sViewsWithIds.put(R.id.ll_video_button, 4);
        sViewsWithIds.put(R.id.actions_container, 5);
        sViewsWithIds.put(R.id.iv_overflow_menu, 6);
        sViewsWithIds.put(R.id.featured_image_text, 7);
        sViewsWithIds.put(R.id.tv_firstrow_withicon_title, 8);
        sViewsWithIds.put(R.id.tv_firstrow_title, 9);
        sViewsWithIds.put(R.id.ll_firstrow_related_parent, 10);
        sViewsWithIds.put(R.id.imgPrimeBranding, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.sybezo.reader.activities.databinding.OfflineAlfaViewBinding mboundView01;

    private long mDirtyFlags = -1L;

    public TopNewsRow1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TopNewsRow1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: ll_selector_layout_firstrow was put at 2, so bindings[2] is cast to
        // ConstraintLayout and becomes llSelectorLayoutFirstrow.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.sybezo.imageloader.imageview.customviews.TOIImageView16x9) bindings[3]
            , (com.sybezo.reader.app.features.prime.views.TOIFallbackImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[9]
            , (com.sybelix.customviews.ShadowedHeadlineTextView) bindings[8]
            );
        // Must be assigned before the invalidateAll call at the end of the constructor, because
        // that call uses mboundView01 and would otherwise hit a null field.
        this.mboundView01 = (com.sybezo.reader.activities.databinding.OfflineAlfaViewBinding) bindings[1];
        // Registers the included binding as contained by this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.mboundView01);

        // The root FrameLayout has no field in the base class, so it is kept here and its tag
        // cleared before setRootTag.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Propagates invalidation, so the included layout is also re-evaluated on the next rebind.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the child alone is enough to report pending bindings, even when this
        // binding's own flag is 0.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner as this one.
        mboundView01.setLifecycleOwner(lifecycleOwner);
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
        // Runs the included binding's bindings as part of this pass, after this binding's own flag
        // has been cleared.
        executeBindingsOn(mboundView01);
    }
}
