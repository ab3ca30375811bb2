/*
 * Builds the market no-image binding by mapping the nine views once, at construction, and casting
 * each slot into the matching parent field. The root RelativeLayout takes slot 0, and the eight
 * views with ids take slots 1 to 8. The binding has no variables, so its rebind cycle only sets
 * and clears mDirtyFlags.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sybezo.reader.activities.R;

public class ImageviewMarketNoimageBindingImpl extends ImageviewMarketNoimageBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers do not follow the constructor's parameter order: R.id.dateFormat, for
        // example, goes to slot 6, and bindings[6] is passed as the first view argument,
        // dateFormat.
        sViewsWithIds.put(R.id.iv_newsdetail, 1);
        sViewsWithIds.put(R.id.iv_video_icon, 2);
        sViewsWithIds.put(R.id.iv_SldieShow_icon, 3);
        sViewsWithIds.put(R.id.imageZoom, 4);
        sViewsWithIds.put(R.id.image_download, 5);
        sViewsWithIds.put(R.id.dateFormat, 6);
        sViewsWithIds.put(R.id.goodMorningText, 7);
        sViewsWithIds.put(R.id.tv_bottom, 8);
    }

    public ImageviewMarketNoimageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 9 is slot 0 for the root plus the eight ids above; mapBindings fills the
        // array by walking the inflated view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ImageviewMarketNoimageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.sybezo.imageloader.imageview.customviews.TOIImageView32x12) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            );
        // rlMarketMain is bindings[0], the root itself, so its tag is cleared before setRootTag
        // stores this binding on it.
        this.rlMarketMain.setTag(null);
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
        return false;
    }



    /**
     * Only resets the dirty bits; no view is written, so what the views show comes from the layout
     * or from code that uses the public fields.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
