/*
 * Concrete binding for the in-detail large slider layout. It maps the root and four tagged views
 * into an array of five slots and stores the root as a DisableLinearLayout. It then marks itself
 * dirty. Since nothing is bound, executeBindings just clears that mark.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class ItemMixedSliderLargeInDetailBindingImpl extends ItemMixedSliderLargeInDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;

        // Slot numbers follow insertion order: separator top 1, subsection 2, RecyclerView 3,
        // bottom separator 4; the root takes 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_separator_top, 1);
        sViewsWithIds.put(R.id.tv_photo_subsection, 2);
        sViewsWithIds.put(R.id.rv_horizontal, 3);
        sViewsWithIds.put(R.id.view_bottom_separator, 4);
    }
    // views
    private final com.sybezo.reader.app.common.views.DisableLinearLayout mboundView0;

    public ItemMixedSliderLargeInDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMixedSliderLargeInDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in its own order, so slots are read as 3, 2, 4, 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (com.sybezo.reader.app.common.views.DisableLinearLayout) bindings[0];
        // The root's layout tag is cleared so that setRootTag can then store this binding on the
        // root.
        this.mboundView0.setTag(null);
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
            // Any nonzero flag means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and ignored because the layout declares no variables.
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
            // Clearing the flag is the only work, since no expressions feed any view.
            mDirtyFlags = 0;
        }
    }

}
