/*
 * Binds the error panel that has a close icon. The constructor runs mapBindings once over the
 * root, which yields six slots. It casts each slot and hands it to the parent constructor. The
 * layout has no variables or observable fields, so the only state is mDirtyFlags. invalidateAll
 * sets it and requests a rebind, and executeBindings resets it to 0.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class FeedFailVideoShowLayoutBindingImpl extends FeedFailVideoShowLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The IDs map to slots 1 to 5 in declaration order; the root is not listed because it always
     * occupies slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds 0 when clean and non-zero when a pass is pending; every access synchronizes on this.
     */
    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, because no view takes a bound value.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first scheduled pass runs.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Kept outside the synchronized block, so scheduling does not hold the lock.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so any ID is accepted and ignored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_close_photo, 1);
        sparseIntArray.put(R.id.iv_feedError, 2);
        sparseIntArray.put(R.id.tv_oops, 3);
        sparseIntArray.put(R.id.tv_textResponse, 4);
        sparseIntArray.put(R.id.tv_try_again, 5);
    }

    public FeedFailVideoShowLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots are needed: the root plus five IDs. For example, iv_close_photo goes to slot 1
        // and tv_try_again to slot 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FeedFailVideoShowLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivClosePhoto is slot 1, ivFeedError is slot 2, and the three texts are slots 3 to 5. The
        // RelativeLayout root, slot 0, becomes llSomethingWentWrong.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (RelativeLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        // Marks everything dirty before invalidateAll sets the flag to 1 and requests the first
        // pass.
        this.mDirtyFlags = -1L;
        // Clears the root's plain tag, and setRootTag then stores this binding on the root.
        this.llSomethingWentWrong.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
