/*
 * Holds final references to the four views of the watch live button layout, plus static factories
 * that inflate R.layout.watch_live_button or bind to a view already inflated from it. Every
 * factory ends in the library's bind or inflateInternal for that layout id. The overloads without
 * a component argument supply DataBindingUtil's default component.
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

import com.sybezo.reader.activities.R;

public abstract class WatchLiveButtonBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llWatchLiveButton;

    @NonNull
    public final LinearLayout llWatchLiveButtonContainer;

    @NonNull
    public final RelativeLayout rlWatchLiveButtonDisabled;

    @NonNull
    public final TextView tvWatchLive;

    /**
     * Subclasses pass in the views found in the tree; the fields are final and are set only here.
     */
    protected WatchLiveButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llWatchLiveButton, LinearLayout llWatchLiveButtonContainer,
            RelativeLayout rlWatchLiveButtonDisabled, TextView tvWatchLive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llWatchLiveButton = llWatchLiveButton;
        this.llWatchLiveButtonContainer = llWatchLiveButtonContainer;
        this.rlWatchLiveButtonDisabled = rlWatchLiveButtonDisabled;
        this.tvWatchLive = tvWatchLive;
    }

    @NonNull
    public static WatchLiveButtonBinding bind(@NonNull View view) {
        // The view must be the root of this layout for the library to find its binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WatchLiveButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the new tree is left unattached and root is used only for
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WatchLiveButtonBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast relies on the library returning this layout's subclass for the layout id.
        return (WatchLiveButtonBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.watch_live_button);
    }

    @Deprecated
    @NonNull
    public static WatchLiveButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (WatchLiveButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.watch_live_button, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static WatchLiveButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WatchLiveButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // A null parent and false mean the root is not attached and gets no layout parameters from
        // a parent.
        return (WatchLiveButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.watch_live_button, null, false, _bindingComponent);
    }
}
