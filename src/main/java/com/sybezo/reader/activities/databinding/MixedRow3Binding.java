/*
 * Gives typed access to nine views of the mixed_row_3 layout: an image view of type
 * TOIImageView16x9, a TOIFallbackImageView, two action image views, a linear layout, a title text
 * view, a ShadowedHeadlineTextView, a separator view, and the DisableRelativeLayout at the root.
 * The static factories either inflate the layout or attach to a view that is already inflated.
 * Each one without a component fills in DataBindingUtil's default component and forwards to the
 * deprecated overload, which calls ViewDataBinding. The concrete subclass finds the views and runs
 * the rebind cycle.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybelix.customviews.ShadowedHeadlineTextView;
import com.sybezo.imageloader.imageview.customviews.TOIImageView16x9;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.DisableRelativeLayout;
import com.sybezo.reader.app.features.prime.views.TOIFallbackImageView;

public abstract class MixedRow3Binding extends ViewDataBinding {
    public final TOIImageView16x9 feedIcon;
    public final TOIFallbackImageView imgPrimeBranding;
    public final ImageView ivAction;
    public final ImageView ivOverflowMenu;
    public final LinearLayout llActionBack;
    /**
     * This field is the root of the layout, so it is the same view that getRoot returns.
     */
    public final DisableRelativeLayout rlBigrowImage;
    public final TextView tvFirstrowTitle;
    public final ShadowedHeadlineTextView tvHeadLine;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View viewSeparatorBigRow;

    /**
     * The subclass passes views in this parameter order; a view added to the layout needs a field,
     * a parameter and a cast kept in step.
     */
    protected MixedRow3Binding(Object _bindingComponent, View _root, int _localFieldCount, TOIImageView16x9 feedIcon, TOIFallbackImageView imgPrimeBranding, ImageView ivAction, ImageView ivOverflowMenu, LinearLayout llActionBack, DisableRelativeLayout rlBigrowImage, TextView tvFirstrowTitle, ShadowedHeadlineTextView tvHeadLine, View viewSeparatorBigRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedIcon = feedIcon;
        this.imgPrimeBranding = imgPrimeBranding;
        this.ivAction = ivAction;
        this.ivOverflowMenu = ivOverflowMenu;
        this.llActionBack = llActionBack;
        this.rlBigrowImage = rlBigrowImage;
        this.tvFirstrowTitle = tvFirstrowTitle;
        this.tvHeadLine = tvHeadLine;
        this.viewSeparatorBigRow = viewSeparatorBigRow;
    }

    /**
     * Attaches to a view already inflated from mixed_row_3 instead of inflating a new one.
     */
    public static MixedRow3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MixedRow3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MixedRow3Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the mapper resolves this layout id to this binding type.
        return (MixedRow3Binding) ViewDataBinding.bind(component, view, R.layout.mixed_row_3);
    }

    @Deprecated
    public static MixedRow3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the row is added to root at once; with false, root only lends
        // its layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.mixed_row_3, root, attachToRoot, component);
    }

    public static MixedRow3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MixedRow3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The row comes back detached, without parent layout parameters, and must be added to a
        // container by the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.mixed_row_3, null, false, component);
    }
}
