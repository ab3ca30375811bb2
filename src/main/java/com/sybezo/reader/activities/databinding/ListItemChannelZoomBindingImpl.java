/*
 * Concrete binding for the second channel row, finding views by fixed indices and holding no
 * variables of its own. Its job is coordinating four included layouts through a long dirty-flag
 * field guarded by the instance lock. invalidateAll sets it and schedules a pass, onFieldChange
 * sets one bit per changed include, hasPendingBindings reads it and then the includes, and
 * executeBindings clears it and runs each include's pending bindings in a fixed order.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class ListItemChannelZoomBindingImpl extends ListItemChannelZoomBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root RelativeLayout, 1 the inner LinearLayout, 2 to 5 the
        // includes, 6 and 7 the views found by id. Slots 4 and 5 are included directly under slot
        // 0, slots 2 and 3 under slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"offline_alfa_view", "list_item_channel_not_available"},
            new int[] {4, 5},
            new int[] {R.layout.offline_alfa_view, R.layout.list_item_channel_not_available});
        sIncludes.setIncludes(1, new String[] {"watch_live_button", "live_audio_button"},
            new int[] {2, 3},
            new int[] {R.layout.watch_live_button, R.layout.live_audio_button});
        // Only two views are found by android:id here, so the slot count is one lower than in the
        // row with an icon container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageview_channel_logo, 6);
        sViewsWithIds.put(R.id.tv_channel_caption, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ListItemChannelZoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an eight-element array from the index tables;
        // the private constructor only casts entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemChannelZoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local observed fields, one per include, matching ids 0 to 3 in onFieldChange. The logo
        // comes first as an argument although it sits at slot 6.
        super(bindingComponent, root, 4
            , (com.sybezo.imageloader.imageview.TOIImageView) bindings[6]
            , (com.sybezo.reader.activities.databinding.ListItemChannelNotAvailableBinding) bindings[5]
            , (com.sybezo.reader.activities.databinding.LiveAudioButtonBinding) bindings[3]
            , (com.sybezo.reader.activities.databinding.OfflineAlfaViewBinding) bindings[4]
            , (com.sybezo.reader.activities.databinding.WatchLiveButtonBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // These tags served only to locate the views during mapping and are reset once the
        // references are stored.
        this.mboundView1.setTag(null);
        this.rlChannelRow.setTag(null);
        // Associates this binding with the root so a later bind on that view can retrieve it.
        setRootTag(root);
        // Begins in a dirty state and schedules the first pass so the includes are bound without
        // any later change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with a single full-rebind bit; hasPendingBindings stays
                // true until executeBindings clears it.
                mDirtyFlags = 0x10L;
        }
        // Includes track their own flags, so each is invalidated on its own.
        includeWatchLive.invalidateAll();
        includeLiveAudio.invalidateAll();
        includeOfflineAlpha.invalidateAll();
        includeChannelUnavailable.invalidateAll();
        // Schedules rather than runs the pass, so repeated invalidations before it runs lead to
        // one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags first, under the lock; then each include in turn, returning on the first with
        // pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeWatchLive.hasPendingBindings()) {
            return true;
        }
        if (includeLiveAudio.hasPendingBindings()) {
            return true;
        }
        if (includeOfflineAlpha.hasPendingBindings()) {
            return true;
        }
        if (includeChannelUnavailable.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeWatchLive.setLifecycleOwner(lifecycleOwner);
        includeLiveAudio.setLifecycleOwner(lifecycleOwner);
        includeOfflineAlpha.setLifecycleOwner(lifecycleOwner);
        includeChannelUnavailable.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the include by its registration slot, 0 to 3 matching bits 0x1 to
        // 0x8; any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeChannelUnavailable((com.sybezo.reader.activities.databinding.ListItemChannelNotAvailableBinding) object, fieldId);
            case 1 :
                return onChangeIncludeOfflineAlpha((com.sybezo.reader.activities.databinding.OfflineAlfaViewBinding) object, fieldId);
            case 2 :
                return onChangeIncludeLiveAudio((com.sybezo.reader.activities.databinding.LiveAudioButtonBinding) object, fieldId);
            case 3 :
                return onChangeIncludeWatchLive((com.sybezo.reader.activities.databinding.WatchLiveButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeChannelUnavailable(com.sybezo.reader.activities.databinding.ListItemChannelNotAvailableBinding IncludeChannelUnavailable, int fieldId) {
        // Only fieldId 0 marks a change; true makes the base class request a rebind, false leaves
        // everything as it was.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeOfflineAlpha(com.sybezo.reader.activities.databinding.OfflineAlfaViewBinding IncludeOfflineAlpha, int fieldId) {
        // Same rule, with bit 0x2 for the offline include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLiveAudio(com.sybezo.reader.activities.databinding.LiveAudioButtonBinding IncludeLiveAudio, int fieldId) {
        // Same rule, with bit 0x4 for the live audio include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeWatchLive(com.sybezo.reader.activities.databinding.WatchLiveButtonBinding IncludeWatchLive, int fieldId) {
        // Same rule, with bit 0x8 for the watch live include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the includes run means a change raised mid-pass sets its bit again
            // and triggers another pass.
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings immediately, in the order watch live, live audio,
        // offline, then unavailable.
        executeBindingsOn(includeWatchLive);
        executeBindingsOn(includeLiveAudio);
        executeBindingsOn(includeOfflineAlpha);
        executeBindingsOn(includeChannelUnavailable);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeChannelUnavailable
        flag 1 (0x2L): includeOfflineAlpha
        flag 2 (0x4L): includeLiveAudio
        flag 3 (0x8L): includeWatchLive
        flag 4 (0x10L): null
    flag mapping end*/
}
