/*
 * Concrete binding for colombia_video_ad_view. mapBindings fills eight slots, the root at 0 and
 * seven views found by id at 1 to 7, and the constructor hands them to the parent's fields. With
 * no includes, observed fields or variables, the only state is mDirtyFlags, which invalidateAll
 * sets to 0x1 and executeBindings clears.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class ColombiaVideoAdViewBindingImpl extends ColombiaVideoAdViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot; for example R.id.cvv_native_video_view goes to 5, which
        // the constructor casts to ColombiaVideoView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_ad_video_layout, 1);
        sViewsWithIds.put(R.id.iv_video_icon, 2);
        sViewsWithIds.put(R.id.tv_video_headline, 3);
        sViewsWithIds.put(R.id.tv_video_body, 4);
        sViewsWithIds.put(R.id.cvv_native_video_view, 5);
        sViewsWithIds.put(R.id.tv_ad_attribution_text, 6);
        sViewsWithIds.put(R.id.nativeColomIcon, 7);
    }

    private long mDirtyFlags = -1L;

    public ColombiaVideoAdViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 for the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ColombiaVideoAdViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixvevel.colombia.android.service.ColombiaNativeVideoAdView) bindings[0]
            , (com.ixvevel.colombia.android.service.ColombiaVideoView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag before setRootTag links the root back to this binding.
        this.colombiaNativeVideoAdView.setTag(null);
        setRootTag(root);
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
        // There are no local fields, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing to 0 makes hasPendingBindings return false; there are no expressions to
        // evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
