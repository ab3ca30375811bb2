/*
 * Gives typed access to list_item_channel_not_available: a cross image, a caption, a message
 * container and two nested bindings for the live audio and watch live buttons. Both channel row
 * bindings in this package hold an instance of it as includeChannelUnavailable. The static bind
 * and inflate overloads resolve through ViewDataBinding with this layout id, and
 * ListItemChannelNotAvailableBindingImpl builds the instance.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class ListItemChannelNotAvailableBinding extends ViewDataBinding {
    public final ImageView imgCross;
    public final LiveAudioButtonBinding includeLiveAudio;
    public final WatchLiveButtonBinding includeWatchLive;
    /**
     * ListItemChannelNotAvailableBindingImpl fills this from slot 0 of its mapped views.
     */
    public final LinearLayout llChannelMessage;
    public final TextView tvChannelCaption;

    /**
     * Uses DataBindingUtil's default component; the view should come from
     * list_item_channel_not_available.
     */
    public static ListItemChannelNotAvailableBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemChannelNotAvailableBinding bind(View view, Object component) {
        return (ListItemChannelNotAvailableBinding) ViewDataBinding.bind(component, view, R.layout.list_item_channel_not_available);
    }

    public static ListItemChannelNotAvailableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the result is not attached to any view group.
     */
    public static ListItemChannelNotAvailableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemChannelNotAvailableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ListItemChannelNotAvailableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_channel_not_available, root, attachToRoot, component);
    }

    @Deprecated
    public static ListItemChannelNotAvailableBinding inflate(LayoutInflater inflater, Object component) {
        // Passing a null root and false leaves the new view detached.
        return (ListItemChannelNotAvailableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_channel_not_available, null, false, component);
    }

    /**
     * Stores the views the subclass mapped; this binding owns only two includes, where the channel
     * row bindings own four.
     */
    protected ListItemChannelNotAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgCross2, LiveAudioButtonBinding includeLiveAudio2, WatchLiveButtonBinding includeWatchLive2, LinearLayout llChannelMessage2, TextView tvChannelCaption2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCross = imgCross2;
        this.includeLiveAudio = includeLiveAudio2;
        // Marks each include as contained by this binding so their rebinds go through it; this
        // binding is in turn contained by its own parent.
        setContainedBinding(this.includeLiveAudio);
        this.includeWatchLive = includeWatchLive2;
        setContainedBinding(this.includeWatchLive);
        this.llChannelMessage = llChannelMessage2;
        this.tvChannelCaption = tvChannelCaption2;
    }
}
