/*
 * Holds typed references to the views of the dark error panel in R.layout.feed_fail_layout_dark:
 * an image, the container and three text views. Callers get an instance only through the static
 * factories. These either inflate the layout or attach to a root that is already inflated. Each
 * path goes through the androidx ViewDataBinding helpers with a binding component, and falls back
 * to DataBindingUtil's default component when the caller gives none. FeedFailLayoutDarkBindingImpl
 * fills the fields from the parsed view tree.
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

public abstract class FeedFailLayoutDarkBinding extends ViewDataBinding {
    /**
     * Final fields are set once in the constructor, so each points at the view found when the
     * binding was built.
     */
    public final ImageView ivFeedError;
    public final LinearLayout llSomethingWentWrong;
    public final TextView tvOops;
    public final TextView tvTextResponse;
    public final TextView tvTryAgain;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
     * the subclass passes 0.
     */
    protected FeedFailLayoutDarkBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFeedError, LinearLayout llSomethingWentWrong, TextView tvOops, TextView tvTextResponse, TextView tvTryAgain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFeedError = ivFeedError;
        this.llSomethingWentWrong = llSomethingWentWrong;
        this.tvOops = tvOops;
        this.tvTextResponse = tvTextResponse;
        this.tvTryAgain = tvTryAgain;
    }

    /**
     * Expects the root view of this layout and uses the component registered with DataBindingUtil
     * as the default.
     */
    public static FeedFailLayoutDarkBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * If attachToParent is true, the root is added to container; if not, container only supplies
     * layout parameters for the root.
     */
    public static FeedFailLayoutDarkBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedFailLayoutDarkBinding bind(View view, Object bindingComponent) {
        // The library resolves a binding from the view and this layout ID, and the cast narrows it
        // to this type.
        return (FeedFailLayoutDarkBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.feed_fail_layout_dark);
    }

    @Deprecated
    public static FeedFailLayoutDarkBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object bindingComponent) {
        return (FeedFailLayoutDarkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_fail_layout_dark, container, attachToParent, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root stays detached and gets no parent layout parameters
     * until someone adds it to a parent.
     */
    public static FeedFailLayoutDarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedFailLayoutDarkBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FeedFailLayoutDarkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_fail_layout_dark, null, false, bindingComponent);
    }
}
