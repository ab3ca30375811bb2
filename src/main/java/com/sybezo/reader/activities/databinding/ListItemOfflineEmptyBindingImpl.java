/*
 * Binds the empty offline list item, a RelativeLayout root whose only bound content is the
 * included offline header. The dirty-flag word uses 0x2 for a full invalidation and 0x1 for a
 * header change. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * pass through to the header binding.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.sybezo.reader.activities.R;

public class ListItemOfflineEmptyBindingImpl extends ListItemOfflineEmptyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Two slots: the root at 0 and, per setIncludes, the list_item_offline_header binding at
        // slot 1 inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"list_item_offline_header"},
                new int[] {1}, new int[] {R.layout.list_item_offline_header});
        // Null because no view is looked up by id; the include table alone places the header.
        sViewsWithIds = null;
    }

    private final RelativeLayout rootLayout;

    public ListItemOfflineEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListItemOfflineEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, which onFieldChange below maps to the header.
        super(bindingComponent, root, 1
                , (com.sybezo.reader.activities.databinding.ListItemOfflineHeaderBinding) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the header is stale, even if this binding's own flags are
        // clear.
        if (header.hasPendingBindings()) {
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
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.sybezo.reader.activities.databinding.ListItemOfflineHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(ListItemOfflineHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized (this) {
                        // Or-ing keeps a pending 0x2 full invalidation from being lost.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Executes the header's pending bindings as part of this pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
