/*
 * Finds the citizen reporter item's root RelativeLayout and its three ID-tagged text views, and
 * hands the text views to CitizenReporterItemViewBinding. mapBindings fills a 4-slot array from
 * the ID table, and the private constructor casts the views, stores them and marks the binding
 * dirty. executeBindings only clears that flag, since the layout has no variables.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class CitizenReporterItemViewBindingImpl extends CitizenReporterItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // R.id.cr_headline takes slot 1, which becomes crHeadline. Slot 0 stays reserved for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cr_headline, 1);
        sViewsWithIds.put(R.id.cr_subheadline, 2);
        sViewsWithIds.put(R.id.txtSubmitStory, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CitizenReporterItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: the root plus the three IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CitizenReporterItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[1]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[2]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[3]
            );
        // The root is a RelativeLayout here, and a layout with a different root type would fail
        // this cast.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind, so the binding reports pending work until
        // executeBindings clears it.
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
            // Setting the flag to 0 is all a rebind does, because no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
