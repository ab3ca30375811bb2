/*
 * Binds the dark error panel. The constructor walks the inflated tree once, collects the root and
 * four views with IDs into an array, and passes them up to the parent's fields. The layout
 * declares no variables and no observables, so the dirty flag is the only state. The constructor
 * and invalidateAll set the flag, requestRebind schedules a pass, and executeBindings only clears
 * it.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class FeedFailLayoutDarkBindingImpl extends FeedFailLayoutDarkBinding {
    /**
     * The layout includes no other layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Non-zero means a binding pass is pending. It is read and written only while holding this
     * object's monitor.
     */
    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // There are no expressions to push into views, so a pass only marks the binding clean and
        // hasPendingBindings turns false.
        synchronized (this) {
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
            this.mDirtyFlags = 1L;
        }
        // The flag is set first and requestRebind is called after the lock is released, so any
        // pass it schedules sees pending work.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for any variable ID and stores nothing.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_feedError, 1);
        sparseIntArray.put(R.id.tv_oops, 2);
        sparseIntArray.put(R.id.tv_textResponse, 3);
        sparseIntArray.put(R.id.tv_try_again, 4);
    }

    public FeedFailLayoutDarkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four IDs in sViewsWithIds. For example, iv_feedError
        // fills slot 1, which becomes ivFeedError.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FeedFailLayoutDarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // Starts fully dirty. invalidateAll below then sets the flag to 1 and asks for the first
        // pass.
        this.mDirtyFlags = -1L;
        // Clears the root's plain tag. setRootTag then records this binding on the root so the
        // library can find it again from the view.
        this.llSomethingWentWrong.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
