/*
 * Holds final references to the seven views of the related video item layout, plus static
 * factories that either inflate that layout or attach to a tree already inflated from it. Each
 * factory ends in the library's bind or inflateInternal with
 * R.layout.view_videodetail_related_item, and the library picks the concrete subclass for that
 * layout id. The overloads without a component argument fill in the default component from
 * DataBindingUtil, while the deprecated ones take the component explicitly.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;

public abstract class ViewVideodetailRelatedItemBinding extends ViewDataBinding {
    @NonNull
    public final TOIImageView feedIcon;

    @NonNull
    public final ImageView imageTypeNews;

    @NonNull
    public final RelativeLayout llSelectorLayout;

    @NonNull
    public final TextView tvFeedTextByline;

    @NonNull
    public final TextView tvFeedTextTime;

    @NonNull
    public final TextView tvTimePeriod;

    @NonNull
    public final TextView tvVideoDetailRelateditemTitle;

    /**
     * Subclasses pass in views already found in the tree; the local field count tells the base how
     * many observable fields it tracks.
     */
    protected ViewVideodetailRelatedItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TOIImageView feedIcon, ImageView imageTypeNews,
            RelativeLayout llSelectorLayout, TextView tvFeedTextByline, TextView tvFeedTextTime,
            TextView tvTimePeriod, TextView tvVideoDetailRelateditemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedIcon = feedIcon;
        this.imageTypeNews = imageTypeNews;
        this.llSelectorLayout = llSelectorLayout;
        this.tvFeedTextByline = tvFeedTextByline;
        this.tvFeedTextTime = tvFeedTextTime;
        this.tvTimePeriod = tvTimePeriod;
        this.tvVideoDetailRelateditemTitle = tvVideoDetailRelateditemTitle;
    }

    @NonNull
    public static ViewVideodetailRelatedItemBinding bind(@NonNull View view) {
        // The view must be the root of this layout; otherwise the library cannot match it to a
        // binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewVideodetailRelatedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the new view is left
        // unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewVideodetailRelatedItemBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        // The cast relies on the library returning this layout's subclass for the layout id.
        return (ViewVideodetailRelatedItemBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.view_videodetail_related_item);
    }

    @Deprecated
    @NonNull
    public static ViewVideodetailRelatedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ViewVideodetailRelatedItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_videodetail_related_item, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static ViewVideodetailRelatedItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewVideodetailRelatedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // Passes a null parent and false, which matches the parentless overload above.
        return (ViewVideodetailRelatedItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_videodetail_related_item, null, false, _bindingComponent);
    }
}
