/*
 * Gives typed access to the views of list_item_channel_magicbricks: a logo image, a caption, the
 * row container and four included bindings. Like the other channel row bindings, each static bind
 * and inflate overload resolves through ViewDataBinding with this layout id and casts the result.
 * The row RelativeLayout is exposed here as rlChannelRow, whereas ListItemChannelEtnowBinding
 * keeps that view private. ListItemChannelMagicbricksBindingImpl creates the object and fills
 * these fields.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;

public abstract class ListItemChannelMagicbricksBinding extends ViewDataBinding {
    public final TOIImageView imageviewChannelLogo;
    public final ListItemChannelNotAvailableBinding includeChannelUnavailable;
    public final LiveAudioButtonBinding includeLiveAudio;
    public final OfflineAlfaViewBinding includeOfflineAlpha;
    public final WatchLiveButtonBinding includeWatchLive;
    /**
     * ListItemChannelMagicbricksBindingImpl fills this from slot 0 of its mapped views.
     */
    public final RelativeLayout rlChannelRow;
    public final TextView tvChannelCaption;

    /**
     * Delegates to the deprecated overload with DataBindingUtil's default component.
     */
    public static ListItemChannelMagicbricksBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemChannelMagicbricksBinding bind(View view, Object component) {
        // Returns the binding for the layout id given; the cast assumes the view was inflated from
        // this layout.
        return (ListItemChannelMagicbricksBinding) ViewDataBinding.bind(component, view, R.layout.list_item_channel_magicbricks);
    }

    public static ListItemChannelMagicbricksBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates a detached view tree with no parent and no parent layout params.
     */
    public static ListItemChannelMagicbricksBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemChannelMagicbricksBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ListItemChannelMagicbricksBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_channel_magicbricks, root, attachToRoot, component);
    }

    @Deprecated
    public static ListItemChannelMagicbricksBinding inflate(LayoutInflater inflater, Object component) {
        // The null root and false flag mean the caller must add the returned root view to a parent
        // itself.
        return (ListItemChannelMagicbricksBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_channel_magicbricks, null, false, component);
    }

    /**
     * Takes the views the subclass has already mapped and stores them as public final fields.
     */
    protected ListItemChannelMagicbricksBinding(Object _bindingComponent, View _root, int _localFieldCount, TOIImageView imageviewChannelLogo2, ListItemChannelNotAvailableBinding includeChannelUnavailable2, LiveAudioButtonBinding includeLiveAudio2, OfflineAlfaViewBinding includeOfflineAlpha2, WatchLiveButtonBinding includeWatchLive2, RelativeLayout rlChannelRow2, TextView tvChannelCaption2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageviewChannelLogo = imageviewChannelLogo2;
        this.includeChannelUnavailable = includeChannelUnavailable2;
        // The containment link lets an include's rebind requests reach this parent binding instead
        // of being scheduled on their own.
        setContainedBinding(this.includeChannelUnavailable);
        this.includeLiveAudio = includeLiveAudio2;
        setContainedBinding(this.includeLiveAudio);
        this.includeOfflineAlpha = includeOfflineAlpha2;
        setContainedBinding(this.includeOfflineAlpha);
        this.includeWatchLive = includeWatchLive2;
        setContainedBinding(this.includeWatchLive);
        this.rlChannelRow = rlChannelRow2;
        this.tvChannelCaption = tvChannelCaption2;
    }
}
