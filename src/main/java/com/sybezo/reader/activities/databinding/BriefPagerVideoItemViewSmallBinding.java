/*
 * Gives typed access to the thirteen views of the brief_pager_video_item_view_small layout. Unlike
 * the medium and large bindings, it has no cvParent or tvSponserTime field. It also types feedIcon
 * as TOIImageView16x9 and adds a second ProgressBar, progressBarFlip. The static inflate and bind
 * methods follow the same pattern: public overloads pass DataBindingUtil.getDefaultComponent() to
 * deprecated ones. Those call ViewDataBinding with R.layout.brief_pager_video_item_view_small and
 * cast the result to this type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.customviews.TOIImageView16x9;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;
import com.sybezo.reader.app.features.prime.views.TOIFallbackImageView;

public abstract class BriefPagerVideoItemViewSmallBinding extends ViewDataBinding {
    public final TOIImageView16x9 feedIcon;
    public final TOIAdView footerAdView;
    public final TOIFallbackImageView imgPrimeBranding;
    public final ImageView ivAction;
    public final ImageView ivBrandingLogo;
    public final ImageView ivOverflowMenu;
    /**
     * progressBarFlip and videoProgressBar share the ProgressBar type, so their constructor
     * arguments must not be swapped; the compiler would accept the swap.
     */
    public final ProgressBar progressBarFlip;
    public final RelativeLayout rlActionsBottom;
    public final RelativeLayout rlMainLayout;
    public final AppCompatTextView tvFeedTextContent;
    public final AppCompatTextView tvFeedTextTitle;
    public final FrameLayout videoContainer;
    public final ProgressBar videoProgressBar;

    /**
     * Arguments are stored in the order given, with no null checks. Whatever the caller resolved
     * from the view tree is what each final field holds for the binding's life.
     */
    protected BriefPagerVideoItemViewSmallBinding(Object obj, View view, int i, TOIImageView16x9 feedIcon, TOIAdView footerAdView, TOIFallbackImageView imgPrimeBranding, ImageView ivAction, ImageView ivBrandingLogo, ImageView ivOverflowMenu, ProgressBar progressBarFlip, RelativeLayout rlActionsBottom, RelativeLayout rlMainLayout, AppCompatTextView tvFeedTextContent, AppCompatTextView tvFeedTextTitle, FrameLayout videoContainer, ProgressBar videoProgressBar) {
        super(obj, view, i);
        this.feedIcon = feedIcon;
        this.footerAdView = footerAdView;
        this.imgPrimeBranding = imgPrimeBranding;
        this.ivAction = ivAction;
        this.ivBrandingLogo = ivBrandingLogo;
        this.ivOverflowMenu = ivOverflowMenu;
        this.progressBarFlip = progressBarFlip;
        this.rlActionsBottom = rlActionsBottom;
        this.rlMainLayout = rlMainLayout;
        this.tvFeedTextContent = tvFeedTextContent;
        this.tvFeedTextTitle = tvFeedTextTitle;
        this.videoContainer = videoContainer;
        this.videoProgressBar = videoProgressBar;
    }

    public static BriefPagerVideoItemViewSmallBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BriefPagerVideoItemViewSmallBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Passes a null parent and false, so the returned binding's root stays detached until the
        // caller adds it somewhere.
        return (BriefPagerVideoItemViewSmallBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.brief_pager_video_item_view_small, null, false, obj);
    }

    public static BriefPagerVideoItemViewSmallBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BriefPagerVideoItemViewSmallBinding bind(View view, Object obj) {
        // Wraps an already inflated view rather than creating one; the cast assumes the view was
        // inflated from the small layout.
        return (BriefPagerVideoItemViewSmallBinding) ViewDataBinding.bind(obj, view, R.layout.brief_pager_video_item_view_small);
    }

    public static BriefPagerVideoItemViewSmallBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // When z is false, viewGroup still supplies layout params to the inflated root but does
        // not become its parent.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BriefPagerVideoItemViewSmallBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (BriefPagerVideoItemViewSmallBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.brief_pager_video_item_view_small, viewGroup, z, obj);
    }
}
