/*
 * Maps the twelve views of imageview_noimage_view once and hands them to the parent's final
 * fields. The id table assigns slots 1 to 11, mapBindings puts the root RelativeLayout in slot 0,
 * and the private constructor casts each slot to its field. No variables exist, so invalidation
 * and executeBindings only set and clear mDirtyFlags.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sybezo.reader.activities.R;

public class ImageviewNoimageViewBindingImpl extends ImageviewNoimageViewBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_newsdetail, 1);
        sViewsWithIds.put(R.id.iv_video_icon, 2);
        sViewsWithIds.put(R.id.iv_SldieShow_icon, 3);
        sViewsWithIds.put(R.id.imageZoom, 4);
        sViewsWithIds.put(R.id.image_download, 5);
        // ll_main_data_view takes slot 6 but reaches llMainDataView as the tenth view argument, so
        // slot order and argument order differ.
        sViewsWithIds.put(R.id.ll_main_data_view, 6);
        sViewsWithIds.put(R.id.dateFormat, 7);
        sViewsWithIds.put(R.id.goodMorningText, 8);
        sViewsWithIds.put(R.id.tv_bottom, 9);
        sViewsWithIds.put(R.id.caption_text, 10);
        sViewsWithIds.put(R.id.ll_adView, 11);
    }

    public ImageviewNoimageViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus the eleven ids; if an id is added to the table without raising
        // this count, its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ImageviewNoimageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.sybezo.imageloader.imageview.customviews.TOIImageView16x9) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.sybezo.reader.app.common.views.CustomLinearLayoutLiveData) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            );
        // llParallax is the root from slot 0; its tag is cleared, and then setRootTag ties this
        // binding to the root view.
        this.llParallax.setTag(null);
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
            // Reads mDirtyFlags under the same lock that invalidateAll and executeBindings use, so
            // a flag set on another thread is seen here.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
