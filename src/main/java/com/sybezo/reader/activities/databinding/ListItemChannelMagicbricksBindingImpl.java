/*
 * Binds list_item_channel_magicbricks, following the same scheme as
 * ListItemChannelEtnowBindingImpl except that the slot-0 RelativeLayout is passed up as
 * rlChannelRow. Construction maps eight slots, hands them to the base class and calls
 * invalidateAll to schedule a first pass. Changes reported by any of the four includes set a bit
 * in mDirtyFlags under synchronized (this). executeBindings resets the bits and runs each
 * include's pending bindings. No values are set on this layout's own views.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;

public class ListItemChannelMagicbricksBindingImpl extends ListItemChannelMagicbricksBinding {
    /**
     * Slot layout: 0 row RelativeLayout, 1 inner LinearLayout, 2 watch live, 3 live audio, 4
     * offline, 5 unavailable, 6 logo, 7 caption.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1, 2, 4 and 8 mark the unavailable, offline, live audio and watch live includes; bit 16
     * means everything is invalid.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView1;

    // Included layouts per parent view index, and ids of plain views mapped to binding slots
    static {
        // The first argument is the index of the parent view, the second array gives the slot each
        // include fills, and the third gives its layout id.
        sIncludes.setIncludes(0, new String[]{"offline_alfa_view", "list_item_channel_not_available"}, new int[]{4, 5},
                new int[]{R.layout.offline_alfa_view, R.layout.list_item_channel_not_available});
        sIncludes.setIncludes(1, new String[]{"watch_live_button", "live_audio_button"}, new int[]{2, 3},
                new int[]{R.layout.watch_live_button, R.layout.live_audio_button});
        sViewsWithIds = new SparseIntArray();
        // Views with these resource ids are stored in slots 6 and 7.
        sViewsWithIds.put(R.id.imageview_channel_logo, 6);
        sViewsWithIds.put(R.id.tv_channel_caption, 7);
    }

    public ListItemChannelMagicbricksBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fills the eight-slot array from the inflated tree before the private constructor casts
        // its entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ListItemChannelMagicbricksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 4 local fields gives one slot per observed include; slot 0 of the array
        // becomes rlChannelRow.
        super(bindingComponent, root, 4, (TOIImageView) bindings[6], (ListItemChannelNotAvailableBinding) bindings[5], (LiveAudioButtonBinding) bindings[3], (OfflineAlfaViewBinding) bindings[4], (WatchLiveButtonBinding) bindings[2], (RelativeLayout) bindings[0], (TextView) bindings[7]);
        // The -1 is overwritten with 16 by the invalidateAll call a few lines below.
        this.mDirtyFlags = -1;
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Clears the tag used during mapping on the row container, just as for mboundView1.
        this.rlChannelRow.setTag(null);
        // Tags the root with this binding so a later bind on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 16 outright discards per-include bits; the next executeBindings refreshes
            // everything anyway.
            this.mDirtyFlags = 16;
        }
        // Invalidating each include as well makes the whole tree rebind on the next pass.
        this.includeWatchLive.invalidateAll();
        this.includeLiveAudio.invalidateAll();
        this.includeOfflineAlpha.invalidateAll();
        this.includeChannelUnavailable.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, under the lock; the includes are asked only when the flags
        // are 0.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeWatchLive.hasPendingBindings()) {
            return true;
        }
        if (this.includeLiveAudio.hasPendingBindings()) {
            return true;
        }
        if (this.includeOfflineAlpha.hasPendingBindings()) {
            return true;
        }
        if (this.includeChannelUnavailable.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns true and ignores both arguments, because this binding has no variables to
        // set.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The includes get the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeWatchLive.setLifecycleOwner(lifecycleOwner);
        this.includeLiveAudio.setLifecycleOwner(lifecycleOwner);
        this.includeOfflineAlpha.setLifecycleOwner(lifecycleOwner);
        this.includeChannelUnavailable.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the localFieldCount of 4 given in the constructor; unknown slots
        // return false.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeChannelUnavailable((ListItemChannelNotAvailableBinding) object, fieldId);
            case 1:
                return onChangeIncludeOfflineAlpha((OfflineAlfaViewBinding) object, fieldId);
            case 2:
                return onChangeIncludeLiveAudio((LiveAudioButtonBinding) object, fieldId);
            case 3:
                return onChangeIncludeWatchLive((WatchLiveButtonBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeChannelUnavailable(ListItemChannelNotAvailableBinding IncludeChannelUnavailable, int fieldId) {
        // Any fieldId other than 0 is rejected without touching the flags.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeIncludeOfflineAlpha(OfflineAlfaViewBinding IncludeOfflineAlpha, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // For example, flags of 16 become 18 after an offline change.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeIncludeLiveAudio(LiveAudioButtonBinding IncludeLiveAudio, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // For example, flags of 0 after a pass become 4.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeIncludeWatchLive(WatchLiveButtonBinding IncludeWatchLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags before the includes run keeps any change reported during the pass.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The includes run one after another in the order watch live, live audio, offline,
        // unavailable.
        executeBindingsOn(this.includeWatchLive);
        executeBindingsOn(this.includeLiveAudio);
        executeBindingsOn(this.includeOfflineAlpha);
        executeBindingsOn(this.includeChannelUnavailable);
    }
}
