/*
 * Gives typed access to the fourteen views of the brief_pager_video_item_view_medium layout; the
 * fields have the same names and types as in the large_medium binding. There are three entry
 * points: inflate without a parent, inflate into a ViewGroup, or bind to an existing view. Each
 * public overload supplies DataBindingUtil.getDefaultComponent() and forwards to a deprecated
 * overload that takes the component as an Object. That overload calls ViewDataBinding with the
 * layout id and casts the result.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.customviews.TOIImageView9x5;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;
import com.sybezo.reader.app.features.prime.views.TOIFallbackImageView;

public abstract class BriefPagerVideoItemViewMediumBinding extends ViewDataBinding {
    /**
     * Root card of the layout, taken from slot 0 of the mapped views.
     */
    public final CardView cvParent;
    public final TOIImageView9x5 feedIcon;
    public final TOIAdView footerAdView;
    public final TOIFallbackImageView imgPrimeBranding;
    public final ImageView ivAction;
    public final ImageView ivBrandingLogo;
    public final ImageView ivOverflowMenu;
    public final RelativeLayout rlActionsBottom;
    public final RelativeLayout rlMainLayout;
    public final AppCompatTextView tvFeedTextContent;
    public final AppCompatTextView tvFeedTextTitle;
    public final AppCompatTextView tvSponserTime;
    public final FrameLayout videoContainer;
    public final ProgressBar videoProgressBar;

    /**
     * Only stores the views; callers such as the implementation resolve them from the inflated
     * tree and pass them in this parameter order.
     */
    protected BriefPagerVideoItemViewMediumBinding(Object obj, View view, int i, CardView cvParent, TOIImageView9x5 feedIcon, TOIAdView footerAdView, TOIFallbackImageView imgPrimeBranding, ImageView ivAction, ImageView ivBrandingLogo, ImageView ivOverflowMenu, RelativeLayout rlActionsBottom, RelativeLayout rlMainLayout, AppCompatTextView tvFeedTextContent, AppCompatTextView tvFeedTextTitle, AppCompatTextView tvSponserTime, FrameLayout videoContainer, ProgressBar videoProgressBar) {
        super(obj, view, i);
        this.cvParent = cvParent;
        this.feedIcon = feedIcon;
        this.footerAdView = footerAdView;
        this.imgPrimeBranding = imgPrimeBranding;
        this.ivAction = ivAction;
        this.ivBrandingLogo = ivBrandingLogo;
        this.ivOverflowMenu = ivOverflowMenu;
        this.rlActionsBottom = rlActionsBottom;
        this.rlMainLayout = rlMainLayout;
        this.tvFeedTextContent = tvFeedTextContent;
        this.tvFeedTextTitle = tvFeedTextTitle;
        this.tvSponserTime = tvSponserTime;
        this.videoContainer = videoContainer;
        this.videoProgressBar = videoProgressBar;
    }

    public static BriefPagerVideoItemViewMediumBinding inflate(LayoutInflater layoutInflater) {
        // Equivalent to inflate(layoutInflater, null, false), with the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BriefPagerVideoItemViewMediumBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (BriefPagerVideoItemViewMediumBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.brief_pager_video_item_view_medium, null, false, obj);
    }

    public static BriefPagerVideoItemViewMediumBinding bind(View view) {
        // Uses the default component. The view should be the root of an inflated
        // brief_pager_video_item_view_medium tree, or the cast in the overload below can fail.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BriefPagerVideoItemViewMediumBinding bind(View view, Object obj) {
        return (BriefPagerVideoItemViewMediumBinding) ViewDataBinding.bind(obj, view, R.layout.brief_pager_video_item_view_medium);
    }

    public static BriefPagerVideoItemViewMediumBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BriefPagerVideoItemViewMediumBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Returning the cast result lets callers use the typed fields directly. When z is true,
        // the new root is already a child of viewGroup on return.
        return (BriefPagerVideoItemViewMediumBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.brief_pager_video_item_view_medium, viewGroup, z, obj);
    }
}
