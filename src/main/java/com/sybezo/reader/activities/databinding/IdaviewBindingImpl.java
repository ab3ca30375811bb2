/*
 * Locates the three views of the idaview layout once, at construction, and casts them into the
 * parent's fields. The id table gives each view id a slot in the array that mapBindings fills, and
 * the root LinearLayout takes slot 0. Because executeBindings writes to no view, rebinding only
 * sets and clears mDirtyFlags.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sybezo.reader.activities.R;

public class IdaviewBindingImpl extends IdaviewBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 here, plus slot 0 for the root, make up the array size of 4 passed to
        // mapBindings; a new id needs both a new slot and a larger size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ida_name, 1);
        sViewsWithIds.put(R.id.ida_ratingBar, 2);
        sViewsWithIds.put(R.id.ida_rating_no, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;

    public IdaviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IdaviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[1]
            , (android.widget.RatingBar) bindings[2]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[3]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once its views are mapped, and setRootTag then records this
        // binding on the root view.
        this.rootLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0 to mark the single binding pass as pending, and requestRebind
                // then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with all bits set, so a new binding reports pending work until
            // its first executeBindings.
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



    /**
     * Clearing the bits makes hasPendingBindings return false; no view values are set here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
