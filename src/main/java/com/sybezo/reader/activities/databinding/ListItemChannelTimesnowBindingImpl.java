/*
 * Concrete binding for the channel row that locates views by fixed indices, holds no variables of
 * its own, and mainly coordinates four included layouts. A long bit field tracks dirtiness:
 * invalidateAll, the onChange handlers and executeBindings set or clear it under the instance
 * lock, and hasPendingBindings reads it before asking each include. A change reported by an
 * include reaches onFieldChange, which sets that include's bit and triggers a rebind;
 * executeBindings then clears the bits and runs every include's pending bindings in a fixed order.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class ListItemChannelTimesnowBindingImpl extends ListItemChannelTimesnowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots cover every bound view: 0 is the root RelativeLayout, 1 the inner
        // LinearLayout, 2 to 5 the four includes and 6 to 8 the views found by id. The first call
        // says slots 4 and 5 are included directly under slot 0; the second puts slots 2 and 3
        // under slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"offline_alfa_view", "list_item_channel_not_available"},
            new int[] {4, 5},
            new int[] {R.layout.offline_alfa_view, R.layout.list_item_channel_not_available});
        sIncludes.setIncludes(1, new String[] {"watch_live_button", "live_audio_button"},
            new int[] {2, 3},
            new int[] {R.layout.watch_live_button, R.layout.live_audio_button});
        // Views located through android:id instead of a binding tag; their slots start after the
        // includes so no index is shared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_icon_container, 6);
        sViewsWithIds.put(R.id.imageview_channel_logo, 7);
        sViewsWithIds.put(R.id.tv_channel_caption, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ListItemChannelTimesnowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a nine-element array using the two tables
        // above; the private constructor then only casts entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemChannelTimesnowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local observed fields, one per include, matching ids 0 to 3 in
        // onFieldChange. Arguments follow the parent constructor's order, not slot order: the logo
        // is slot 7 yet comes first.
        super(bindingComponent, root, 4
            , (com.sybezo.imageloader.imageview.TOIImageView) bindings[7]
            , (com.sybezo.reader.activities.databinding.ListItemChannelNotAvailableBinding) bindings[5]
            , (com.sybezo.reader.activities.databinding.LiveAudioButtonBinding) bindings[3]
            , (com.sybezo.reader.activities.databinding.OfflineAlfaViewBinding) bindings[4]
            , (com.sybezo.reader.activities.databinding.WatchLiveButtonBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The tags were only needed to find these views while mapping; they are reset once the
        // references are held.
        this.mboundView1.setTag(null);
        this.rlChannelRow.setTag(null);
        // Associates this binding with its root view so a later bind on the same root can find it.
        setRootTag(root);
        // Starts dirty and schedules the first pass, so the includes are bound even if nothing
        // changes afterwards.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, leaving a single full-rebind bit, which
                // keeps hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x10L;
        }
        // Each include keeps its own flags, so each must be invalidated separately for a full
        // refresh.
        includeWatchLive.invalidateAll();
        includeLiveAudio.invalidateAll();
        includeOfflineAlpha.invalidateAll();
        includeChannelUnavailable.invalidateAll();
        // requestRebind schedules the pass instead of running it here, so several invalidations
        // before it runs lead to one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock; the includes are then asked in order and the
        // method returns on the first with pending work.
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
        // Every include receives the same owner as this binding, in the same order used elsewhere.
        super.setLifecycleOwner(lifecycleOwner);
        includeWatchLive.setLifecycleOwner(lifecycleOwner);
        includeLiveAudio.setLifecycleOwner(lifecycleOwner);
        includeOfflineAlpha.setLifecycleOwner(lifecycleOwner);
        includeChannelUnavailable.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the changing include was registered under, 0 to 3 matching flag
        // bits 0x1 to 0x8; any other id returns false and no rebind follows.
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
        // Only fieldId 0 counts; returning true makes the base class request a rebind, while false
        // leaves flags and scheduling untouched.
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
            // Flags are cleared before the includes run, so a change raised during the pass sets a
            // bit again and is not lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs an include's pending bindings at once; order is watch live, live
        // audio, offline, then unavailable.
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
