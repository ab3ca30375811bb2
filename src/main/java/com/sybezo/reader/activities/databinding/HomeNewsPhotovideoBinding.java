/*
 * Gives typed access to the home_news_photovideo layout: a CustomHScrollView, the LinearLayout
 * that is its root, and the binding of the home_news_header layout included inside it. Static
 * factories inflate or wrap that layout through ViewDataBinding calls keyed by
 * R.layout.home_news_photovideo. The protected constructor stores the views and registers the
 * header binding as a child, so that rebinds reach it.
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

import com.obbenor.horizontalview.CustomHScrollView;
import com.sybezo.reader.activities.R;

public abstract class HomeNewsPhotovideoBinding extends ViewDataBinding {

    @NonNull
    public final CustomHScrollView homeCHSVideo;

    @NonNull
    public final LinearLayout llMedia;

    /**
     * Holds the binding of the included header layout rather than a view; the header's own views
     * are reached through its fields.
     */
    @NonNull
    public final HomeNewsHeaderBinding rlHomenewsheader;

    protected HomeNewsPhotovideoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomHScrollView homeCHSVideo
            , LinearLayout llMedia
            , HomeNewsHeaderBinding rlHomenewsheader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeCHSVideo = homeCHSVideo;
        this.llMedia = llMedia;
        this.rlHomenewsheader = rlHomenewsheader;
        // Registers the included binding as a child of this one, so the parent treats it as part
        // of its own binding work.
        setContainedBinding(this.rlHomenewsheader);
    }

    @NonNull
    public static HomeNewsPhotovideoBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeNewsPhotovideoBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable Object component) {
        // Inflating the outer layout also inflates the included header. The result is attached to
        // root only when attachToRoot is true.
        return (HomeNewsPhotovideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_news_photovideo, root, attachToRoot, component);
    }

    @NonNull
    public static HomeNewsPhotovideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload below, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeNewsPhotovideoBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller must add the returned root
        // view to a container.
        return (HomeNewsPhotovideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_news_photovideo, null, false, component);
    }

    public static HomeNewsPhotovideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeNewsPhotovideoBinding bind(@NonNull View view
            , @Nullable Object component) {
        // Wraps an existing view inflated from home_news_photovideo. The cast fails for a view
        // from any other layout.
        return (HomeNewsPhotovideoBinding) ViewDataBinding.bind(component, view, R.layout.home_news_photovideo);
    }
}
