/*
 * Binds the election view layout to its typed fields without any data expressions. mapBindings
 * fills an eight-slot array; slot 0 holds the root ConstraintLayout, which becomes llHeader, and
 * slots 1 to 7 hold the ids in sViewsWithIds. After construction, a one-bit dirty mask is the only
 * state. invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public class ViewElectionBindingImpl extends ViewElectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot. For example, tv_note_desc maps to slot 7, which the
        // constructor passes as the seventh view, tvNoteDesc.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_headline, 1);
        sViewsWithIds.put(R.id.tv_headline, 2);
        sViewsWithIds.put(R.id.tv_caption, 3);
        sViewsWithIds.put(R.id.ll_toggle_content, 4);
        sViewsWithIds.put(R.id.ll_notes, 5);
        sViewsWithIds.put(R.id.tv_notes, 6);
        sViewsWithIds.put(R.id.tv_note_desc, 7);
    }

    private long mDirtyFlags = -1L;

    public ViewElectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus ids 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewElectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed first because llHeader sorts first among the field names.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[4]
            , (TOITextView) bindings[3]
            , (TOITextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        // Clears the root's layout tag, which also serves as llHeader's tag, before setRootTag
        // stores this binding on the root.
        this.llHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // The id and value are ignored, since the layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask here ends the pending state started by the constructor's
            // invalidateAll; no views are touched.
            mDirtyFlags = 0;
        }
    }
}
