/*
 * Binds the movie review row. At construction it walks the inflated tree once, puts each view into
 * a 14-slot array by the id-to-slot table, and passes the slots to the abstract constructor. The
 * layout has no variables and no observed fields, so mDirtyFlags is the only state. invalidateAll
 * marks it dirty and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero in between. No view property is written by this binding.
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

public class ListMoviereviewRowBindingImpl extends ListMoviereviewRowBinding  {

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

    public ListMoviereviewRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 covers the root at slot 0 plus slots 1 through 13 from the table; a smaller
        // size would leave no room for the highest slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ListMoviereviewRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tells the base class that no observed fields are tracked, which matches onFieldChange
        // returning false.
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
        // Clears the root view's tag once mapping is done. setRootTag then records this binding on
        // the root so it can be found from the view later.
        this.relativeToplevelCustomlistItem.setTag(null);
        setRootTag(root);
        // Comes after every field is assigned, so the rebind request sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough; any nonzero value means a rebind is pending.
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
            // Nothing is stored; the method reports true for any id and value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind. After this, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
