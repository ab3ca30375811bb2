/*
 * Binds list_item_channel_not_available with six mapped slots and two included button bindings,
 * which sit under the LinearLayout in slot 1. The constructor maps the tree, passes slots to the
 * base class, clears the mapping tags and calls invalidateAll. mDirtyFlags uses bit 1 for live
 * audio, bit 2 for watch live and bit 4 for a full invalidation, and is accessed under
 * synchronized (this). executeBindings clears it and runs both includes.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.sybezo.reader.activities.R;

public class ListItemChannelNotAvailableBindingImpl extends ListItemChannelNotAvailableBinding {
    /**
     * Six slots: 0 message LinearLayout, 1 inner LinearLayout, 2 live audio, 3 watch live, 4 cross
     * image, 5 caption.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView1;

    // Included layouts per parent view index, and ids of plain views mapped to binding slots
    static {
        // Only the view in slot 1 hosts includes; live audio fills slot 2 and watch live fills
        // slot 3, matching the casts below.
        sIncludes.setIncludes(1, new String[]{"live_audio_button", "watch_live_button"}, new int[]{2, 3},
                new int[]{R.layout.live_audio_button, R.layout.watch_live_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_cross, 4);
        sViewsWithIds.put(R.id.tv_channel_caption, 5);
    }

    public ListItemChannelNotAvailableBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the tree into 6 entries; the count must cover the highest slot, 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListItemChannelNotAvailableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches onFieldChange cases 0 and 1.
        super(bindingComponent, root, 2, (ImageView) bindings[4], (LiveAudioButtonBinding) bindings[2], (WatchLiveButtonBinding) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[5]);
        this.mDirtyFlags = -1;
        // Clears the mapping tag on the slot-0 container, and on mboundView1 just after.
        this.llChannelMessage.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 4 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is this binding's full-invalidation bit, because only bits 1 and 2 are used
            // for the includes.
            this.mDirtyFlags = 4;
        }
        this.includeLiveAudio.invalidateAll();
        this.includeWatchLive.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // For example, flags of 0 with only includeWatchLive pending return true at the second
        // include check.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeLiveAudio.hasPendingBindings()) {
            return true;
        }
        if (this.includeWatchLive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and keeps nothing, because this binding has no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeLiveAudio.setLifecycleOwner(lifecycleOwner);
        this.includeWatchLive.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is live audio and slot 1 is watch live, the reverse of their order as fields;
        // other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeLiveAudio((LiveAudioButtonBinding) object, fieldId);
            case 1:
                return onChangeIncludeWatchLive((WatchLiveButtonBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeLiveAudio(LiveAudioButtonBinding IncludeLiveAudio, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // For example, flags of 4 become 5 on a live audio change.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeIncludeWatchLive(WatchLiveButtonBinding IncludeWatchLive, int fieldId) {
        // Only fieldId 0 marks this binding dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing first means a change raised while the includes execute sets its bit again.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeLiveAudio);
        executeBindingsOn(this.includeWatchLive);
    }
}
