/*
 * Links the transparent offline layout's views to its parent's typed fields and tracks whether a
 * binding pass is pending. mapBindings fills a four-slot array, the private constructor casts the
 * slots and calls invalidateAll, and executeBindings later just clears mDirtyFlags. The flag is
 * read and written only inside the instance lock.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class OfflineViewLayoutTransparentBindingImpl extends OfflineViewLayoutTransparentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only three ids are mapped, because the root linear layout takes slot 0. For example,
        // tv_try_again maps to bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_offline, 1);
        sViewsWithIds.put(R.id.tv_offline, 2);
        sViewsWithIds.put(R.id.tv_try_again, 3);
    }

    /**
     * Starts at -1 so the binding reports pending work before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public OfflineViewLayoutTransparentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OfflineViewLayoutTransparentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to llOfflineView, making the root linear layout one of the exposed fields.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (com.sybezo.reader.app.common.views.TOITextView) bindings[2]
                , (com.sybezo.reader.app.common.views.TOITextView) bindings[3]
        );
        // Clears the tag on the root that mapBindings used to find it.
        this.llOfflineView.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and reports success without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag only, since no view values are computed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
