/*
 * Holds typed references to the views of a channel row layout that, unlike the other row binding
 * here, has no separate icon container field. Every static inflate or bind path ends in
 * ViewDataBinding with this layout's resource id and casts the result to this type. The concrete
 * subclass finds the views and passes them to the protected constructor, which stores them and
 * links the four included bindings to this one.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;

public abstract class ListItemChannelZoomBinding extends ViewDataBinding {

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
    public final RelativeLayout rlChannelRow;

    @NonNull
    public final TextView tvChannelCaption;

    /**
     * Receives views already located by the concrete subclass; _localFieldCount is the number of
     * observed local fields the base class tracks, one per include.
     */
    protected ListItemChannelZoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TOIImageView imageviewChannelLogo, ListItemChannelNotAvailableBinding includeChannelUnavailable,
            LiveAudioButtonBinding includeLiveAudio, OfflineAlfaViewBinding includeOfflineAlpha,
            WatchLiveButtonBinding includeWatchLive, RelativeLayout rlChannelRow, TextView tvChannelCaption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageviewChannelLogo = imageviewChannelLogo;
        this.includeChannelUnavailable = includeChannelUnavailable;
        // setContainedBinding registers this binding as the include's container, so rebind
        // requests from the include pass through here; it follows each assignment so the
        // registered object matches the field.
        setContainedBinding(this.includeChannelUnavailable);
        this.includeLiveAudio = includeLiveAudio;
        setContainedBinding(this.includeLiveAudio);
        this.includeOfflineAlpha = includeOfflineAlpha;
        setContainedBinding(this.includeOfflineAlpha);
        this.includeWatchLive = includeWatchLive;
        setContainedBinding(this.includeWatchLive);
        this.rlChannelRow = rlChannelRow;
        this.tvChannelCaption = tvChannelCaption;
    }

    @NonNull
    public static ListItemChannelZoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent provides layout params only and the
        // caller adds the view later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemChannelZoomBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are ignored until the view is
        // placed in a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemChannelZoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal is always given this layout's id.
        return (ListItemChannelZoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_channel_zoom, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ListItemChannelZoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to the four-argument overload with a null parent and attachToRoot false.
        return (ListItemChannelZoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_channel_zoom, null, false, component);
    }

    public static ListItemChannelZoomBinding bind(@NonNull View view) {
        // The view must already be the root of this layout; otherwise the cast in the next
        // overload fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemChannelZoomBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The protected base bind checks the view against this layout id and returns a
        // ViewDataBinding that is cast here.
        return (ListItemChannelZoomBinding)bind(component, view, R.layout.list_item_channel_zoom);
    }
}
