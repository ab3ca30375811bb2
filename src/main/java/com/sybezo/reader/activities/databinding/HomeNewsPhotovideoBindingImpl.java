/*
 * Concrete binding for home_news_photovideo that finds its views, including the included header
 * binding, and links that child's dirty state and lifecycle owner to its own. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each handle this object and also reach
 * the header binding. The outer binding therefore counts as pending whenever either binding is.
 * The header is observed as local field 0, and a change reported for it sets bit 0x1 of the dirty
 * flags.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obbenor.horizontalview.CustomHScrollView;
import com.sybezo.reader.activities.R;

public class HomeNewsPhotovideoBindingImpl extends HomeNewsPhotovideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root, the included header and the scroll view. setIncludes for slot 0
        // records that the root contains one include, the home_news_header layout, whose binding
        // goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"home_news_header"},
                new int[]{1},
                new int[]{R.layout.home_news_header});
        sViewsWithIds = new SparseIntArray();
        // The scroll view takes slot 2, after the include's slot.
        sViewsWithIds.put(R.id.home_CHS_video, 2);
    }

    /**
     * -1L marks all bits dirty until the constructor's invalidateAll sets 0x2L.
     */
    private long mDirtyFlags = -1L;

    public HomeNewsPhotovideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HomeNewsPhotovideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed field that onFieldChange reads as
        // id 0, the header binding.
        super(bindingComponent, root, 1
                , (CustomHScrollView) bindings[2]
                , (LinearLayout) bindings[0]
                , (HomeNewsHeaderBinding) bindings[1]
        );
        // Clears the root's mapping tag before setRootTag stores this binding on the root.
        this.llMedia.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2L is this binding's own rebind bit; 0x1L is kept for header changes reported
            // through onChangeRlHomenewsheader.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so the header is rebound in the same pass.
        rlHomenewsheader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here, so callers waiting on this binding also wait on
        // the header.
        if (rlHomenewsheader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header binding, is handled; every other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeRlHomenewsheader((HomeNewsHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlHomenewsheader(HomeNewsHeaderBinding RlHomenewsheader, int fieldId) {
        // Only field id 0 sets the dirty bit and returns true. Other ids return false, so they
        // trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the header's pending bindings are executed right away as
        // part of this pass.
        ViewDataBinding.executeBindingsOn(rlHomenewsheader);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the same owner to the header binding, so both bindings use one lifecycle.
        rlHomenewsheader.setLifecycleOwner(lifecycleOwner);
    }
}
