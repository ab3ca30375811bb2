/*
 * Concrete pager binding over thirteen slots: the SwipeRefreshLayout root at 0, an inner
 * ConstraintLayout at 1, three included layouts at 2 to 4, and eight id views at 5 to 12. It has
 * no variables of its own. Its work is to keep the three nested bindings in step by forwarding
 * invalidation, the lifecycle owner, pending checks and execution to each one. A change reported
 * by a nested binding sets one bit of mDirtyFlags, and executeBindings clears every bit before
 * running the nested bindings.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.sybezo.reader.activities.R;

public class BriefPagerViewBindingImpl extends BriefPagerViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The includes are declared on slot 1, the ConstraintLayout. The three layout names line
        // up by position with slots 2, 3 and 4 and with the three layout ids, so reordering one
        // array without the others breaks the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"offline_view_layout", "custom_snackbar_brief_reload", "feed_fail_layout"},
            new int[] {2, 3, 4},
            new int[] {com.sybezo.reader.activities.R.layout.offline_view_layout,
                com.sybezo.reader.activities.R.layout.custom_snackbar_brief_reload,
                com.sybezo.reader.activities.R.layout.feed_fail_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_progressBar, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.paginationProgressBar, 7);
        sViewsWithIds.put(R.id.coach_mark_vertical, 8);
        sViewsWithIds.put(R.id.lable, 9);
        sViewsWithIds.put(R.id.swipe_arrow, 10);
        sViewsWithIds.put(R.id.swipe_hand, 11);
        sViewsWithIds.put(R.id.container_sections, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public BriefPagerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BriefPagerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 reserves one observed slot per included binding; onFieldChange uses
        // 0 for includedThree, 1 for includedTwo and 2 for includedOne. In the bindings array,
        // slot 2 is the offline layout, 3 the snackbar and 4 the fail layout.
        super(bindingComponent, root, 3
            , (com.sybezo.reader.app.features.news.CoachMarkNewsViewVertical) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (com.sybezo.reader.activities.databinding.OfflineViewLayoutBinding) bindings[2]
            , (com.sybezo.reader.activities.databinding.FeedFailLayoutBinding) bindings[4]
            , (com.sybezo.reader.activities.databinding.CustomSnackbarBriefReloadBinding) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.library.controls.custompager.vertical.CustomVerticalViewPager) bindings[6]
            );
        // The inner ConstraintLayout is absent from sViewsWithIds and has no public field, so it
        // is reached only through slot 1. Its tag is cleared just like the root's.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.swiperefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit for this binding itself, while 0x1 to 0x4 are left for changes
                // reported by nested bindings. Each included binding is also invalidated so that a
                // full refresh reaches it.
                mDirtyFlags = 0x8L;
        }
        includedOne.invalidateAll();
        includedTwo.invalidateAll();
        includedThree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any nested binding counts as pending here. These checks run after the
        // lock is released.
        if (includedOne.hasPendingBindings()) {
            return true;
        }
        if (includedTwo.hasPendingBindings()) {
            return true;
        }
        if (includedThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to each included binding so that they use the same lifecycle owner
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        includedOne.setLifecycleOwner(lifecycleOwner);
        includedTwo.setLifecycleOwner(lifecycleOwner);
        includedThree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id (0 includedThree, 1 includedTwo, 2 includedOne); any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedThree((com.sybezo.reader.activities.databinding.FeedFailLayoutBinding) object, fieldId);
            case 1 :
                return onChangeIncludedTwo((com.sybezo.reader.activities.databinding.CustomSnackbarBriefReloadBinding) object, fieldId);
            case 2 :
                return onChangeIncludedOne((com.sybezo.reader.activities.databinding.OfflineViewLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedThree(com.sybezo.reader.activities.databinding.FeedFailLayoutBinding IncludedThree, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the library's catch-all id for a changed observable. A whole-object
            // change therefore sets bit 0x1, and other field ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludedTwo(com.sybezo.reader.activities.databinding.CustomSnackbarBriefReloadBinding IncludedTwo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets bit 0x2 for includedTwo. Returning true tells the base class that a
                        // rebind is needed.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludedOne(com.sybezo.reader.activities.databinding.OfflineViewLayoutBinding IncludedOne, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets bit 0x4 for includedOne. Field ids other than 0 fall through and
                        // return false.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Every flag is reset before the nested bindings run, so a change reported while they
            // run sets a fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each nested binding's pending work now, in the order one, two,
        // three.
        executeBindingsOn(includedOne);
        executeBindingsOn(includedTwo);
        executeBindingsOn(includedThree);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedThree
        flag 1 (0x2L): includedTwo
        flag 2 (0x4L): includedOne
        flag 3 (0x8L): null
    flag mapping end*/
}
