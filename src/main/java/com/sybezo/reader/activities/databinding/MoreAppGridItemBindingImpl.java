/*
 * Concrete binding for more_app_grid_item. The public constructor has the library walk the view
 * tree into a three-slot array, and the private constructor casts those slots into the typed
 * fields. No variables are bound, so the only state is mDirtyFlags: invalidateAll raises it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOIRoundedCornerImageView;
import com.sybezo.reader.app.common.views.TOITextView;

public class MoreAppGridItemBindingImpl extends MoreAppGridItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        // Keys are view ids and values are slot indexes in the array that mapBindings fills. Slot
        // 0 is kept for the root, so the two ids take slots 1 and 2.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.app_image_thumb, 1);
        sparseIntArray.put(R.id.app_name, 2);
    }

    public MoreAppGridItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // 3 is the slot count, the root plus the two mapped ids, and it has to grow if the map
        // does.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, running the bindings only marks the state clean
            // under the same lock that hasPendingBindings reads it with.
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

    private MoreAppGridItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot indexes follow sViewsWithIds: app_image_thumb was put at 1, so objArr[1] becomes
        // appImageThumb and objArr[2] becomes appName.
        super(bindingComponent, view, 0, (TOIRoundedCornerImageView) objArr[1], (TOITextView) objArr[2]);
        // -1 marks every bit dirty until invalidateAll narrows it to 1; either way
        // hasPendingBindings reports true until the first executeBindings.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        // Clears the layout tag on the root, and setRootTag then records this binding on the view
        // so it can be looked up from the view later.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any variable id and stores nothing.
        return true;
    }
}
