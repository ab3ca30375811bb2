/*
 * Binds the offline header layout, whose root RelativeLayout is itself a public view field, plus
 * three more views found by id. With no variables, the dirty-flag word only records whether a
 * rebind was requested, and executeBindings just clears it.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class ListItemOfflineHeaderBindingImpl extends ListItemOfflineHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Indices 1 to 3 follow slot 0 for the root, so mapBindings below needs four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_offline, 1);
        sViewsWithIds.put(R.id.tv_read_saved_stories, 2);
        sViewsWithIds.put(R.id.offlineTextView, 3);
    }

    public ListItemOfflineHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemOfflineHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, becomes offlineHeader. The argument order differs from the slot
        // order: slot 3, offlineTextView, comes before slot 2.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the root's tag after mapping; setRootTag then ties this binding to root.
        this.offlineHeader.setTag(null);
        setRootTag(root);
        // The field initializer has already set every flag bit; this narrows the flags to 0x1 and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for every id without storing anything, since no variables exist.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
