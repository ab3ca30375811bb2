/*
 * Concrete binding for movie_review_photo_video. The library's tree walk fills six slots, one for
 * the root RelativeLayout and five for the mapped ids, and the private constructor casts each slot
 * into its field. The root is also kept privately as mboundView0. With no variables bound, the
 * dirty flag alone tracks whether a binding pass is pending.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;

public class MovieReviewPhotoVideoBindingImpl extends MovieReviewPhotoVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Values are slot indexes; img_videoPlay gets 3 and img_PhotoOpen gets 4, in that order.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fr_thumb, 1);
        sparseIntArray.put(R.id.img_photo, 2);
        sparseIntArray.put(R.id.img_videoPlay, 3);
        sparseIntArray.put(R.id.img_PhotoOpen, 4);
        sparseIntArray.put(R.id.tv_caption, 5);
    }

    public MovieReviewPhotoVideoBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // 6 = root slot plus five mapped ids; the count must match the highest index plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so a binding pass only marks the state clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private MovieReviewPhotoVideoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The slots are not in parameter order: for example, img_PhotoOpen sits at slot 4 but
        // fills the third view parameter, so objArr[4] becomes imgPhotoOpen and objArr[3] becomes
        // imgVideoPlay.
        super(bindingComponent, view, 0, (FrameLayout) objArr[1], (TOIImageView) objArr[2], (ImageView) objArr[4], (ImageView) objArr[3], (TextView) objArr[5]);
        // Starts with every bit dirty; invalidateAll then sets it to 1, so a pass is pending
        // either way.
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.mboundView0 = relativeLayout;
        // Clears the layout tag on the root before setRootTag ties this binding to the view.
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }
}
