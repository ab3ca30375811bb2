/*
 * Concrete binding for horizantal_colombia_view that maps five view ids to array slots, casts each
 * slot to its field, and keeps the root LinearLayout in a private field. No variables or fields
 * are observed. One dirty bit is set by invalidateAll and cleared by executeBindings, and no view
 * is written.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public class HorizantalColombiaViewBindingImpl extends HorizantalColombiaViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the five ids take slots 1 to 5; the constructor casts those
        // slots, not the order of puts, into its fields.
        sViewsWithIds.put(R.id.ll_top_seperator, 1);
        sViewsWithIds.put(R.id.header_photo_subsection, 2);
        sViewsWithIds.put(R.id.tv_photo_subsection, 3);
        sViewsWithIds.put(R.id.iv_icon_close, 4);
        sViewsWithIds.put(R.id.rv_horizontal, 5);
    }

    /**
     * The root view, held here because the parent binding has no field for it.
     */
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public HorizantalColombiaViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HorizantalColombiaViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[2]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[5]
                , (TOITextView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit under the lock, then schedules a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags, since no expression is bound to these views.
            mDirtyFlags = 0;
        }
    }
}
