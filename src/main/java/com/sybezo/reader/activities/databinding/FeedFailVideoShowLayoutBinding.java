/*
 * Holds typed references to the views of R.layout.feed_fail_video_show_layout: a close icon, an
 * error image, the RelativeLayout container and three text views. Unlike the dark panel, this
 * layout adds ivClosePhoto and uses a RelativeLayout container. Callers reach it through the
 * static bind and inflate factories. The factories without a component argument forward to the
 * overloads that take one, passing DataBindingUtil's default component.
 * FeedFailVideoShowLayoutBindingImpl fills the fields.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class FeedFailVideoShowLayoutBinding extends ViewDataBinding {
    public final ImageView ivClosePhoto;
    public final ImageView ivFeedError;
    /**
     * Typed as RelativeLayout even though its name starts with ll; the Impl casts slot 0, the
     * root, to this type.
     */
    public final RelativeLayout llSomethingWentWrong;
    public final TextView tvOops;
    public final TextView tvTextResponse;
    public final TextView tvTryAgain;

    /**
     * The arguments arrive in the order the Impl passes them, not in the order of their slots.
     */
    protected FeedFailVideoShowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClosePhoto, ImageView ivFeedError, RelativeLayout llSomethingWentWrong, TextView tvOops, TextView tvTextResponse, TextView tvTryAgain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClosePhoto = ivClosePhoto;
        this.ivFeedError = ivFeedError;
        this.llSomethingWentWrong = llSomethingWentWrong;
        this.tvOops = tvOops;
        this.tvTextResponse = tvTextResponse;
        this.tvTryAgain = tvTryAgain;
    }

    /**
     * The view has to be the root of this layout for the library to find its binding.
     */
    public static FeedFailVideoShowLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Convenience form that passes DataBindingUtil's default component to the four-argument
     * inflate.
     */
    public static FeedFailVideoShowLayoutBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedFailVideoShowLayoutBinding bind(View view, Object bindingComponent) {
        // The cast narrows the binding that the library resolves for this layout ID.
        return (FeedFailVideoShowLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.feed_fail_video_show_layout);
    }

    @Deprecated
    public static FeedFailVideoShowLayoutBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object bindingComponent) {
        // Inflates R.layout.feed_fail_video_show_layout and binds it in one call. container and
        // attachToParent keep their usual LayoutInflater meaning.
        return (FeedFailVideoShowLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_fail_video_show_layout, container, attachToParent, bindingComponent);
    }

    /**
     * Inflates the layout with no parent container.
     */
    public static FeedFailVideoShowLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedFailVideoShowLayoutBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null container with attachToParent false leaves the root detached and without parent
        // layout parameters.
        return (FeedFailVideoShowLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_fail_video_show_layout, null, false, bindingComponent);
    }
}
