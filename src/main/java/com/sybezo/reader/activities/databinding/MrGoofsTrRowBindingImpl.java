/*
 * Concrete binding for mr_goofs_tr_row. The library fills four slots from the view tree, and the
 * private constructor casts them into the inherited fields. The root LinearLayout in slot 0
 * becomes llMainList itself, so no separate root field exists. No variables are bound, and one
 * dirty flag records whether a binding pass is still pending.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class MrGoofsTrRowBindingImpl extends MrGoofsTrRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so tv_numbering, tv_detail and button_share take 1, 2 and 3.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_numbering, 1);
        sparseIntArray.put(R.id.tv_detail, 2);
        sparseIntArray.put(R.id.button_share, 3);
    }

    public MrGoofsTrRowBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // 4 slots: the root plus the three ids mapped above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate, so a binding pass just clears the pending flag.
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
        requestRebind();
    }

    private MrGoofsTrRowBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The slots map out of parameter order: buttonShare comes first but is read from
        // objArr[3], llMainList is the root at objArr[0], and tvNumbering is read from objArr[1].
        super(bindingComponent, view, 0, (ImageView) objArr[3], (LinearLayout) objArr[0], (TextView) objArr[2], (TextView) objArr[1]);
        // -1 marks every bit dirty until invalidateAll sets it to 1; both keep hasPendingBindings
        // true.
        this.mDirtyFlags = -1L;
        // Clears the layout tag on the root, and setRootTag then attaches this binding to the view
        // for later lookup.
        this.llMainList.setTag(null);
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
