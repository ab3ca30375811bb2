/*
 * Concrete binding for common_news_list that maps ten slots, passes seven to CommonNewsListBinding
 * and keeps the root, a RelativeLayout and the offline header binding privately. Both included
 * bindings are invalidated, checked and executed with this one, but only snackbarOffline is
 * observed through onFieldChange.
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

public class CommonNewsListBindingImpl extends CommonNewsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten entries, one per slot; the view in slot 1 includes custom_snackbar into slot 3, and
        // the view in slot 2 includes list_item_offline_header into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"custom_snackbar"},
            new int[] {3},
            new int[] { R.layout.custom_snackbar});
        sIncludes.setIncludes(2, 
            new String[] {"list_item_offline_header"},
            new int[] {4},
            new int[] { R.layout.list_item_offline_header});
        // Views found by id take slots 5 to 9, so all of 0 to 9 are used: 0 root, 1 and 2 include
        // parents, 3 and 4 included bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.vw_lineview, 6);
        sViewsWithIds.put(R.id.search_bar, 7);
        sViewsWithIds.put(R.id.ll_parent_homelist, 8);
        sViewsWithIds.put(R.id.ll_NewStories, 9);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    /**
     * Header binding from slot 4; it is invalidated and executed with this one but not exposed by
     * the parent class.
     */
    @NonNull
    private final com.sybezo.reader.activities.databinding.ListItemOfflineHeaderBinding mboundView21;

    private long mDirtyFlags = -1L;

    public CommonNewsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CommonNewsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only id 0, snackbarOffline, is watched for changes.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.sybezo.reader.app.common.views.TOISearchView) bindings[7]
            , (com.sybezo.reader.activities.databinding.CustomSnackbarBinding) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.sybezo.reader.activities.databinding.ListItemOfflineHeaderBinding) bindings[4];
        // Contained like snackbarOffline, so both included bindings route rebinds through this
        // one.
        setContainedBinding(this.mboundView21);
        this.rlParentSection.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction this is 0x2 and both included bindings are invalidated, so
                // hasPendingBindings returns true before the first pass.
                mDirtyFlags = 0x2L;
        }
        snackbarOffline.invalidateAll();
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first under the lock; the included bindings are queried outside
        // it, and either one with work pending makes the result true.
        if (snackbarOffline.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        snackbarOffline.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSnackbarOffline((CustomSnackbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSnackbarOffline(CustomSnackbarBinding SnackbarOffline, int fieldId) {
        // field id 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps a pending 0x2; a snackbar change on its own leaves 0x1.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs both included bindings in the same pass, snackbar first, after this binding's flags
        // are cleared.
        executeBindingsOn(snackbarOffline);
        executeBindingsOn(mboundView21);
    }
}
