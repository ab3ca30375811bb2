/*
 * Fills the live audio button binding. mapBindings walks the tree into a 4-slot array: the
 * container root at slot 0 and three child ids at slots 1 to 3. The constructor casts each slot to
 * its widget type, tags the root with this binding and marks it dirty. With no variables, the
 * later executeBindings only clears the flag that hasPendingBindings reads.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class LiveAudioButtonBindingImpl extends LiveAudioButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_live_audio_button, 1);
        sViewsWithIds.put(R.id.tv_live_audio, 2);
        sViewsWithIds.put(R.id.rl_live_audio_button_disabled, 3);
    }
    // all bits set: every binding starts out dirty
    private long mDirtyFlags = -1L;

    public LiveAudioButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots equals the root plus the three table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LiveAudioButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes llLiveAudioButton and slot 0 becomes llLiveAudioButtonContainer. The
        // argument order follows the abstract constructor, not the slot numbers.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[2]
            );
        // Removes the root's tag once mapping has used it. setRootTag then links this binding to
        // the root view.
        this.llLiveAudioButtonContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind after all fields are in place.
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
                // Any nonzero flag value counts as pending work.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts every variable id without storing it.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field observers exist, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
