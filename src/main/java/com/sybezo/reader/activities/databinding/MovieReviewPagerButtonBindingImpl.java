/*
 * Concrete binding for movie_review_pager_button. The library collects the layout's views into
 * three slots, and the private constructor casts them into the inherited fields. The root slot is
 * the RelativeLayout itself, so no separate root field is kept. Nothing is bound, and the only
 * state is a dirty flag that is set on invalidation and cleared when bindings run.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class MovieReviewPagerButtonBindingImpl extends MovieReviewPagerButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot 0 stays reserved for the root, so pager_button takes 1 and tab_separator_hz takes
        // 2.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.pager_button, 1);
        sparseIntArray.put(R.id.tab_separator_hz, 2);
    }

    public MovieReviewPagerButtonBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // 3 slots: the root plus the two ids put in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so executing bindings just resets the flag that
            // hasPendingBindings checks.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind makes hasPendingBindings report true until the
            // scheduled pass clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private MovieReviewPagerButtonBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // objArr[0] is the root, which becomes llPagerButton; objArr[1] and objArr[2] match the
        // slots mapped to pager_button and tab_separator_hz.
        super(bindingComponent, view, 0, (RelativeLayout) objArr[0], (TextView) objArr[1], (View) objArr[2]);
        this.mDirtyFlags = -1L;
        // Clears the layout tag on the root; setRootTag then attaches this binding to the view for
        // later lookup.
        this.llPagerButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }
}
