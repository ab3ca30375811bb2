/*
 * Holds typed references to the two views of the poll options layout, a linear layout and a
 * TOITextView. Static bind and inflate overloads return instances for R.layout.poll_options_view.
 * The overloads without a component argument forward to a deprecated twin with DataBindingUtil's
 * default component. That twin calls ViewDataBinding's bind or inflateInternal and casts the
 * result to this type.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class PollOptionsViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llOptionsButton;

    @NonNull
    public final TOITextView tvOptionButton;

    /**
     * Both views arrive already found and cast, and each is stored once in a final field.
     */
    protected PollOptionsViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout llOptionsButton
            , TOITextView tvOptionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llOptionsButton = llOptionsButton;
        this.tvOptionButton = tvOptionButton;
    }

    /**
     * Binds an existing tree with the default component through the deprecated overload.
     */
    public static PollOptionsViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PollOptionsViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding built for this layout id is a subclass of this type.
        return (PollOptionsViewBinding)bind(bindingComponent, view, R.layout.poll_options_view);
    }

    public static PollOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. attachToRoot decides whether the options view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PollOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflate overloads end here, with the layout id fixed to the poll options layout.
        return (PollOptionsViewBinding)inflateInternal(inflater, R.layout.poll_options_view, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, through the overload below.
     */
    public static PollOptionsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PollOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the view detached, with no layout params
        // taken from a container.
        return (PollOptionsViewBinding)inflateInternal(inflater, R.layout.poll_options_view, null, false, bindingComponent);
    }

}
