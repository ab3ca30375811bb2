/*
 * Gives typed access to seven views of the colombia_ad_common_view layout. These include its root
 * ConstraintLayout as clSelectorLayout and a plain View as viewBottomSeparator. Static factories
 * inflate R.layout.colombia_ad_common_view or wrap an existing view from it. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout ID. A subclass passes
 * the located views to the protected constructor, which stores them in final fields.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class ColombiaAdCommonViewBinding extends ViewDataBinding {
    @NonNull
    public final TOITextView btnCta;
    @NonNull
    public final ConstraintLayout clSelectorLayout;
    @NonNull
    public final TOIImageView tivFeedIcon;
    @NonNull
    public final TOITextView tvAdLabel;
    @NonNull
    public final TOITextView tvFeedTextTitle;
    @NonNull
    public final TOITextView tvSponsorBrand;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewBottomSeparator;

    /**
     * Four of the parameters are TOITextView, so their positions must match the field order. A
     * swap would compile but point btnCta, tvAdLabel, tvFeedTextTitle or tvSponsorBrand at the
     * wrong view.
     */
    protected ColombiaAdCommonViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TOITextView btnCta, ConstraintLayout clSelectorLayout,
                                          TOIImageView tivFeedIcon, TOITextView tvAdLabel,
                                          TOITextView tvFeedTextTitle, TOITextView tvSponsorBrand,
                                          View viewBottomSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCta = btnCta;
        this.clSelectorLayout = clSelectorLayout;
        this.tivFeedIcon = tivFeedIcon;
        this.tvAdLabel = tvAdLabel;
        this.tvFeedTextTitle = tvFeedTextTitle;
        this.tvSponsorBrand = tvSponsorBrand;
        this.viewBottomSeparator = viewBottomSeparator;
    }
    @NonNull
    public static ColombiaAdCommonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false and a parent, the parent's layout params are used but the view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ColombiaAdCommonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout ID ties the returned binding to colombia_ad_common_view.
        return ViewDataBinding.<ColombiaAdCommonViewBinding>inflateInternal(inflater, R.layout.colombia_ad_common_view, root, attachToRoot, component);
    }
    @NonNull
    public static ColombiaAdCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must add binding.getRoot() to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ColombiaAdCommonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ColombiaAdCommonViewBinding>inflateInternal(inflater, R.layout.colombia_ad_common_view, null, false, component);
    }
    public static @NonNull ColombiaAdCommonViewBinding bind(@NonNull View view) {
        // The view must be the root of a layout inflated from colombia_ad_common_view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static @NonNull ColombiaAdCommonViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ColombiaAdCommonViewBinding)bind(component, view, R.layout.colombia_ad_common_view);
    }
}
