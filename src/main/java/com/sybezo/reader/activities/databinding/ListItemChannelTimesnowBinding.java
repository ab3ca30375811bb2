/*
 * Holds typed references to the views of this channel row layout and creates or attaches instances
 * of it. Callers use one of the static inflate or bind methods, all of which end in
 * ViewDataBinding with this layout's resource id; the concrete subclass maps the view tree and
 * passes each view to the protected constructor. Four of the fields are bindings for included
 * layouts rather than views, and the constructor links each of them to this binding.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;

public abstract class ListItemChannelTimesnowBinding extends ViewDataBinding {

    @NonNull
    public final TOIImageView imageviewChannelLogo;

    @NonNull
    public final ListItemChannelNotAvailableBinding includeChannelUnavailable;

    @NonNull
    public final LiveAudioButtonBinding includeLiveAudio;

    @NonNull
    public final OfflineAlfaViewBinding includeOfflineAlpha;

    @NonNull
    public final WatchLiveButtonBinding includeWatchLive;

    @NonNull
    public final LinearLayout llIconContainer;

    @NonNull
    public final RelativeLayout rlChannelRow;

    @NonNull
    public final TextView tvChannelCaption;

    /**
     * Called by the concrete subclass with views it has already found in the inflated tree;
     * _localFieldCount tells the base class how many observed local fields to track, and the
     * subclass passes one per included binding.
     */
    protected ListItemChannelTimesnowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TOIImageView imageviewChannelLogo, ListItemChannelNotAvailableBinding includeChannelUnavailable,
            LiveAudioButtonBinding includeLiveAudio, OfflineAlfaViewBinding includeOfflineAlpha,
            WatchLiveButtonBinding includeWatchLive, LinearLayout llIconContainer, RelativeLayout rlChannelRow,
            TextView tvChannelCaption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageviewChannelLogo = imageviewChannelLogo;
        this.includeChannelUnavailable = includeChannelUnavailable;
        // setContainedBinding makes this binding the container of the included one, so rebind
        // requests from the include are routed through this binding; each call comes right after
        // its field is assigned so the registered object is the same one the field exposes.
        setContainedBinding(this.includeChannelUnavailable);
        this.includeLiveAudio = includeLiveAudio;
        setContainedBinding(this.includeLiveAudio);
        this.includeOfflineAlpha = includeOfflineAlpha;
        setContainedBinding(this.includeOfflineAlpha);
        this.includeWatchLive = includeWatchLive;
        setContainedBinding(this.includeWatchLive);
        this.llIconContainer = llIconContainer;
        this.rlChannelRow = rlChannelRow;
        this.tvChannelCaption = tvChannelCaption;
    }

    @NonNull
    public static ListItemChannelTimesnowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent only supplies layout params for the
        // root view, and the caller stays responsible for adding it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemChannelTimesnowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root's layout_ attributes from
        // XML are not applied until the view is added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemChannelTimesnowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a plain ViewDataBinding; the cast holds because the layout id
        // passed is always this layout's.
        return (ListItemChannelTimesnowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_channel_timesnow, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ListItemChannelTimesnowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument overload with a null parent and no attach.
        return (ListItemChannelTimesnowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_channel_timesnow, null, false, component);
    }

    public static ListItemChannelTimesnowBinding bind(@NonNull View view) {
        // The view must be the root of this layout, already inflated; the cast in the two-argument
        // overload depends on that.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemChannelTimesnowBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The protected base bind looks the view up against this layout id and returns a
        // ViewDataBinding, which is cast to this type.
        return (ListItemChannelTimesnowBinding)bind(component, view, R.layout.list_item_channel_timesnow);
    }
}
