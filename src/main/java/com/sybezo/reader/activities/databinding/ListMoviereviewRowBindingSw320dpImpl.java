/*
 * Second binding for the movie review row, with a view-id table identical to
 * ListMoviereviewRowBindingImpl, slot for slot. Whichever of the two is built, the abstract
 * class's fields point at views with the same ids. Construction maps the tree into 14 slots, fills
 * the fields, tags the root and marks the binding dirty. The dirty flag is then cleared by
 * executeBindings without touching any view, because the layout declares no variables or
 * expressions.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.DisableRelativeLayout;
import com.sybezo.reader.app.common.views.TOITextView;

public class ListMoviereviewRowBindingSw320dpImpl extends ListMoviereviewRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.feed_icon, 1);
        sViewsWithIds.put(R.id.iv_overflow_menu, 2);
        sViewsWithIds.put(R.id.spin, 3);
        sViewsWithIds.put(R.id.tv_moviewname, 4);
        sViewsWithIds.put(R.id.tv_mv_zone, 5);
        sViewsWithIds.put(R.id.tvLabelcRating, 6);
        sViewsWithIds.put(R.id.feed_ratingbar, 7);
        sViewsWithIds.put(R.id.tvRating, 8);
        sViewsWithIds.put(R.id.lblavgRating, 9);
        sViewsWithIds.put(R.id.feed_avgratingbar, 10);
        sViewsWithIds.put(R.id.tvavgRating, 11);
        sViewsWithIds.put(R.id.tv_mv_cast, 12);
        sViewsWithIds.put(R.id.view_bottom_separator, 13);
    }
    // all bits set: every binding starts out dirty
    private long mDirtyFlags = -1L;

    public ListMoviereviewRowBindingSw320dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 14 must exceed the highest slot, 13, so that every table entry fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ListMoviereviewRowBindingSw320dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root DisableRelativeLayout. The other casts rely on the table putting the
        // right widget type at each slot.
        super(bindingComponent, root, 0
            , (RatingBar) bindings[10]
            , (TOIImageView) bindings[1]
            , (RatingBar) bindings[7]
            , (ImageView) bindings[2]
            , (TOITextView) bindings[9]
            , (DisableRelativeLayout) bindings[0]
            , (ProgressBar) bindings[3]
            , (View) bindings[6]
            , (TOITextView) bindings[4]
            , (TOITextView) bindings[12]
            , (TOITextView) bindings[5]
            , (TOITextView) bindings[8]
            , (TextView) bindings[11]
            , (View) bindings[13]
            );
        // Clears the tag the root carried into mapping, then stores this binding on the root view.
        this.relativeToplevelCustomlistItem.setTag(null);
        setRootTag(root);
        // Invalidating last ensures requestRebind runs only once all final fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-bits value with one set bit; both count as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check happens under the same lock that executeBindings uses to clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout has no variables, so any id is reported as set without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this has nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the dirty flags is the only work.
            mDirtyFlags = 0;
        }
    }
}
