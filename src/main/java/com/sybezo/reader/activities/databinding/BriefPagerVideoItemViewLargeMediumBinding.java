/*
 * Declares the typed view holder for the brief_pager_video_item_view_large_medium layout: fourteen
 * final fields, one per exposed view, each set once in the constructor. Callers get an instance in
 * one of two ways: by inflating the layout through inflateInternal, or by attaching to an already
 * inflated view through bind. Both paths return the binding the library maps that layout to, cast
 * to this type. The overloads without a component pass DataBindingUtil.getDefaultComponent() on to
 * their deprecated counterparts, which do the actual work.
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

public abstract class BriefPagerVideoItemViewLargeMediumBinding extends ViewDataBinding {
    /**
     * This is the layout's root view; the implementation fills it from slot 0 of its mapped view
     * array.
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

    protected BriefPagerVideoItemViewLargeMediumBinding(Object obj, View view, int i, CardView cvParent, TOIImageView9x5 feedIcon, TOIAdView footerAdView, TOIFallbackImageView imgPrimeBranding, ImageView ivAction, ImageView ivBrandingLogo, ImageView ivOverflowMenu, RelativeLayout rlActionsBottom, RelativeLayout rlMainLayout, AppCompatTextView tvFeedTextContent, AppCompatTextView tvFeedTextTitle, AppCompatTextView tvSponserTime, FrameLayout videoContainer, ProgressBar videoProgressBar) {
        // i goes straight to the ViewDataBinding constructor; the implementation passes 0 here.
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

    public static BriefPagerVideoItemViewLargeMediumBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BriefPagerVideoItemViewLargeMediumBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with a null parent and without attaching, so the returned binding's root has no
        // parent and the caller must add it to a hierarchy itself.
        return (BriefPagerVideoItemViewLargeMediumBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.brief_pager_video_item_view_large_medium, null, false, obj);
    }

    public static BriefPagerVideoItemViewLargeMediumBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BriefPagerVideoItemViewLargeMediumBinding bind(View view, Object obj) {
        // Builds the binding for a view already inflated from this layout instead of inflating a
        // new one. The view must come from this layout for the cast to hold.
        return (BriefPagerVideoItemViewLargeMediumBinding) ViewDataBinding.bind(obj, view, R.layout.brief_pager_video_item_view_large_medium);
    }

    public static BriefPagerVideoItemViewLargeMediumBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BriefPagerVideoItemViewLargeMediumBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // viewGroup and z go to inflateInternal as the parent and the attach flag, so when z is
        // true the new root is added to viewGroup at once.
        return (BriefPagerVideoItemViewLargeMediumBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.brief_pager_video_item_view_large_medium, viewGroup, z, obj);
    }
}
