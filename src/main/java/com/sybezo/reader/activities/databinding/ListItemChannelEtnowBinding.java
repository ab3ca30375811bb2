/*
 * Gives typed access to the views of the list_item_channel_etnow layout: a logo image, a caption
 * text view and four nested bindings for included layouts. Every static bind and inflate overload
 * ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with this layout id and casts
 * the result to this type. ListItemChannelEtnowBindingImpl supplies the concrete object, fills
 * these fields and tracks when the includes need rebinding.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;

public abstract class ListItemChannelEtnowBinding extends ViewDataBinding {
    public final TOIImageView imageviewChannelLogo;
    public final ListItemChannelNotAvailableBinding includeChannelUnavailable;
    public final LiveAudioButtonBinding includeLiveAudio;
    public final OfflineAlfaViewBinding includeOfflineAlpha;
    public final WatchLiveButtonBinding includeWatchLive;
    public final TextView tvChannelCaption;

    /**
     * Uses DataBindingUtil's default component; the view passed in is expected to be one inflated
     * from list_item_channel_etnow.
     */
    public static ListItemChannelEtnowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemChannelEtnowBinding bind(View view, Object component) {
        return (ListItemChannelEtnowBinding) ViewDataBinding.bind(component, view, R.layout.list_item_channel_etnow);
    }

    /**
     * The three-argument form follows LayoutInflater's convention: with attachToRoot false, root
     * only supplies layout params and the new view is not added to it.
     */
    public static ListItemChannelEtnowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the new view is detached and has no parent layout params.
     */
    public static ListItemChannelEtnowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemChannelEtnowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ListItemChannelEtnowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_channel_etnow, root, attachToRoot, component);
    }

    @Deprecated
    public static ListItemChannelEtnowBinding inflate(LayoutInflater inflater, Object component) {
        // The null root and false flag leave the inflated view unattached.
        return (ListItemChannelEtnowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_channel_etnow, null, false, component);
    }

    /**
     * Receives views the subclass has already pulled out of the layout and keeps them as public
     * final fields.
     */
    protected ListItemChannelEtnowBinding(Object _bindingComponent, View _root, int _localFieldCount, TOIImageView imageviewChannelLogo2, ListItemChannelNotAvailableBinding includeChannelUnavailable2, LiveAudioButtonBinding includeLiveAudio2, OfflineAlfaViewBinding includeOfflineAlpha2, WatchLiveButtonBinding includeWatchLive2, TextView tvChannelCaption2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageviewChannelLogo = imageviewChannelLogo2;
        this.includeChannelUnavailable = includeChannelUnavailable2;
        // Each include is registered as contained by this binding, so rebind requests raised in
        // the include are routed through this parent.
        setContainedBinding(this.includeChannelUnavailable);
        this.includeLiveAudio = includeLiveAudio2;
        setContainedBinding(this.includeLiveAudio);
        this.includeOfflineAlpha = includeOfflineAlpha2;
        setContainedBinding(this.includeOfflineAlpha);
        this.includeWatchLive = includeWatchLive2;
        setContainedBinding(this.includeWatchLive);
        this.tvChannelCaption = tvChannelCaption2;
    }
}
