/*
 * Builds the location permission binding. A 6-slot array from mapBindings holds the root
 * TopNewsLocationView at slot 0 and five child views at the slots given by the id table. The
 * constructor casts each slot into the abstract class's fields, tags the root and requests a
 * rebind. With no variables or observed fields, a rebind only clears mDirtyFlags.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.home.TopNewsLocationView;

public class LocationPermisionTopnewsBindingImpl extends LocationPermisionTopnewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.location_icon, 1);
        sViewsWithIds.put(R.id.location_headline, 2);
        sViewsWithIds.put(R.id.location_subheadline, 3);
        sViewsWithIds.put(R.id.txtAllowLocation, 4);
        sViewsWithIds.put(R.id.imgCrossLocation, 5);
    }
    // all bits set: every binding starts out dirty
    private long mDirtyFlags = -1L;

    public LocationPermisionTopnewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: one for the root plus five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LocationPermisionTopnewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, imgCrossLocation is slot 5 in the table, so bindings[5] is the first view
        // argument.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (TopNewsLocationView) bindings[0]
            , (TOITextView) bindings[2]
            , (ImageButton) bindings[1]
            , (TOITextView) bindings[3]
            , (TOITextView) bindings[4]
            );
        // Clears the root tag that mapping consumed. setRootTag then attaches this binding to the
        // root.
        this.llTopnewsLocationView.setTag(null);
        setRootTag(root);
        // Runs only after every final field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one bit dirty so hasPendingBindings reports true until the rebind runs.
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
            // Stores nothing and reports success for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is nothing to rebind on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }
}
