/*
 * Concrete binding for activity_showcase: it fills its view fields from the inflated tree and
 * works together with the binding of the included loading_photo_layout. It keeps two dirty bits.
 * Bit 0x2 is set by a full invalidation, and bit 0x1 is set when the included binding reports
 * fieldId 0 through onFieldChange. Invalidation, the pending check, the lifecycle owner and
 * execution are each passed on to the included binding, so callers can treat the pair as one unit.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sybezo.reader.activities.R;

@SuppressWarnings("unchecked")
public class ActivityShowcaseBindingImpl extends ActivityShowcaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root at 0, the RelativeLayout holding the include at 1, the included
        // binding at 2, and five id'd views at 3 to 7.
        sIncludes = new IncludedLayouts(8);
        // Registers, inside the view at slot 1, one include whose binding goes into slot 2; the
        // three parallel arrays must have matching lengths, here one entry each.
        sIncludes.setIncludes(1, 
            new String[] {"loading_photo_layout"},
            new int[] {2},
            new int[] {R.layout.loading_photo_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_pager_container, 3);
        sViewsWithIds.put(R.id.ll_retry_container, 4);
        sViewsWithIds.put(R.id.pager_showcase, 5);
        sViewsWithIds.put(R.id.footerAd, 6);
        sViewsWithIds.put(R.id.cubeContainer, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityShowcaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 must be greater than the highest slot used, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityShowcaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1: the included binding is watched as local field 0, and the case
        // 0 branch in onFieldChange handles it.
        super(bindingComponent, root, 1
            , (com.sybezo.reader.app.features.cube.view.CubeView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.sybezo.reader.activities.databinding.LoadingPhotoLayoutBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.library.controls.custompager.ShowcaseCustomViewPager) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // rlCoordinatorMain comes from slot 1, which the include entry registers, and has its tag
        // reset just like the root's.
        this.rlCoordinatorMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full refresh reaches the included layout's views
        // too.
        includedPhotoLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (includedPhotoLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes with the same lifecycle owner as its
        // container.
        includedPhotoLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedPhotoLoading((com.sybezo.reader.activities.databinding.LoadingPhotoLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true, asking for a rebind; any other fieldId is
     * ignored and returns false.
     */
    private boolean onChangeIncludedPhotoLoading(LoadingPhotoLayoutBinding IncludedPhotoLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Always runs the child's pending bindings, whichever bits were set, because this binding
        // has no expressions of its own to apply.
        executeBindingsOn(includedPhotoLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedPhotoLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
