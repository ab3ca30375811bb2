/*
 * Binds list_item_channel_etnow: it locates the views, wires up four included bindings and keeps
 * their rebinding in step with its own. The public constructor maps the view tree into an
 * eight-slot array, passes the slots to ListItemChannelEtnowBinding and calls invalidateAll.
 * mDirtyFlags, accessed only under synchronized (this), records which include changed plus an
 * all-invalidated bit. onFieldChange sets bits, hasPendingBindings reads them, and executeBindings
 * clears them and then runs each include's pending bindings. No values are pushed into this
 * layout's own views.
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

public class ListItemChannelEtnowBindingImpl extends ListItemChannelEtnowBinding {
    /**
     * Eight slots: 0 the RelativeLayout, 1 the inner LinearLayout, 2 to 5 the included bindings, 6
     * and 7 the views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1, 2, 4 and 8 mark a change in includeChannelUnavailable, includeOfflineAlpha,
     * includeLiveAudio and includeWatchLive; bit 16 is set by invalidateAll.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;

    // Included layouts per parent view index, and ids of plain views mapped to binding slots
    static {
        // Includes under the view in slot 0 go to slots 4 and 5, and those under slot 1 go to
        // slots 2 and 3; these indices must match the casts in the private constructor.
        sIncludes.setIncludes(0, new String[]{"offline_alfa_view", "list_item_channel_not_available"}, new int[]{4, 5},
                new int[]{R.layout.offline_alfa_view, R.layout.list_item_channel_not_available});
        sIncludes.setIncludes(1, new String[]{"watch_live_button", "live_audio_button"}, new int[]{2, 3},
                new int[]{R.layout.watch_live_button, R.layout.live_audio_button});
        sViewsWithIds = new SparseIntArray();
        // These two views are found by resource id rather than by binding tag, and they land in
        // slots 6 and 7.
        sViewsWithIds.put(R.id.imageview_channel_logo, 6);
        sViewsWithIds.put(R.id.tv_channel_caption, 7);
    }

    public ListItemChannelEtnowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and returns an array of 8 entries filled according to
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ListItemChannelEtnowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 gives one slot per include, matching onFieldChange cases 0 to
        // 3.
        super(bindingComponent, root, 4, (TOIImageView) bindings[6], (ListItemChannelNotAvailableBinding) bindings[5], (LiveAudioButtonBinding) bindings[3], (OfflineAlfaViewBinding) bindings[4], (WatchLiveButtonBinding) bindings[2], (TextView) bindings[7]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that was used to locate this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so later lookups on that view return this same
        // object.
        setRootTag(root);
        // Replaces the -1 set above with the all bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so it drops any per-include bits; bit 16 alone
            // keeps hasPendingBindings true until executeBindings runs.
            this.mDirtyFlags = 16;
        }
        // The includes are invalidated as well, so the next pass refreshes them too.
        this.includeWatchLive.invalidateAll();
        this.includeLiveAudio.invalidateAll();
        this.includeOfflineAlpha.invalidateAll();
        this.includeChannelUnavailable.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Reports success for every id without storing anything, because this binding has no
        // variable fields.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every include so they all observe one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeWatchLive.setLifecycleOwner(lifecycleOwner);
        this.includeLiveAudio.setLifecycleOwner(lifecycleOwner);
        this.includeOfflineAlpha.setLifecycleOwner(lifecycleOwner);
        this.includeChannelUnavailable.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the include by slot: 0 unavailable, 1 offline, 2 live audio, 3 watch
        // live. Any other id is ignored and returns false.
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
        // Only fieldId 0 marks the binding dirty; any other id leaves the flags alone and returns
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // For example, flags of 16 after invalidateAll become 17.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeIncludeOfflineAlpha(OfflineAlfaViewBinding IncludeOfflineAlpha, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeIncludeLiveAudio(LiveAudioButtonBinding IncludeLiveAudio, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeIncludeWatchLive(WatchLiveButtonBinding IncludeWatchLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // For example, flags of 16 become 24.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the includes run, so a change reported while they execute
            // sets a fresh bit and is not lost.
            this.mDirtyFlags = 0;
        }
        // executeBindingsOn runs an include's pending bindings, in the order watch live, live
        // audio, offline, unavailable.
        executeBindingsOn(this.includeWatchLive);
        executeBindingsOn(this.includeLiveAudio);
        executeBindingsOn(this.includeOfflineAlpha);
        executeBindingsOn(this.includeChannelUnavailable);
    }
}
