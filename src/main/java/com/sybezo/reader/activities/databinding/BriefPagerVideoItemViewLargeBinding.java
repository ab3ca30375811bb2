/*
 * Exposes typed references to the views of the large video card layout, plus static bind and
 * inflate entry points. The entry points pass the layout id to ViewDataBinding, which creates the
 * concrete binding; that binding hands each mapped view to the protected constructor, which stores
 * it in a final field. Overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Compared with the news cards, the view set adds videoContainer and videoProgressBar and drops
 * the quick-update text.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.sybezo.imageloader.imageview.customviews.TOIImageView9x5;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;
import com.sybezo.reader.app.features.prime.views.TOIFallbackImageView;

/**
 * Callers reach every view through these public final fields, each set exactly once by the
 * constructor.
 */
public abstract class BriefPagerVideoItemViewLargeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvParent;

  @NonNull
  public final TOIImageView9x5 feedIcon;

  @NonNull
  public final TOIAdView footerAdView;

  @NonNull
  public final TOIFallbackImageView imgPrimeBranding;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivBrandingLogo;

  @NonNull
  public final ImageView ivOverflowMenu;

  @NonNull
  public final RelativeLayout rlActionsBottom;

  @NonNull
  public final RelativeLayout rlMainLayout;

  @NonNull
  public final AppCompatTextView tvFeedTextContent;

  @NonNull
  public final AppCompatTextView tvFeedTextTitle;

  @NonNull
  public final AppCompatTextView tvSponserTime;

  /**
   * A FrameLayout inside the card; any content placed in it is added by code outside this binding,
   * since the binding itself adds none.
   */
  @NonNull
  public final FrameLayout videoContainer;

  /**
   * A ProgressBar declared in the layout; this binding never changes its visibility or progress.
   */
  @NonNull
  public final ProgressBar videoProgressBar;

  /**
   * Takes one view per field, in field-name order, plus _localFieldCount, which ViewDataBinding
   * uses to size its tracking of observed fields.
   */
  protected BriefPagerVideoItemViewLargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvParent, TOIImageView9x5 feedIcon, TOIAdView footerAdView,
      TOIFallbackImageView imgPrimeBranding, ImageView ivAction, ImageView ivBrandingLogo,
      ImageView ivOverflowMenu, RelativeLayout rlActionsBottom, RelativeLayout rlMainLayout,
      AppCompatTextView tvFeedTextContent, AppCompatTextView tvFeedTextTitle,
      AppCompatTextView tvSponserTime, FrameLayout videoContainer, ProgressBar videoProgressBar) {
    // The superclass must be initialised before the final view fields are assigned, as Java
    // requires super() to come first.
    super(_bindingComponent, _root, _localFieldCount);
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

  @NonNull
  public static BriefPagerVideoItemViewLargeBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil, which stays null until setDefaultComponent
    // is called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BriefPagerVideoItemViewLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new layout to root, yet the binding returned still wraps the
    // inflated card.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefPagerVideoItemViewLargeBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The inherited bind yields a ViewDataBinding for the view; the cast relies on this layout id
    // resolving to this class's implementation.
    return (BriefPagerVideoItemViewLargeBinding)bind(_bindingComponent, view, R.layout.brief_pager_video_item_view_large);
  }

  @NonNull
  @Deprecated
  public static BriefPagerVideoItemViewLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates the layout id under the optional parent and builds the binding for
    // the resulting view in one step.
    return (BriefPagerVideoItemViewLargeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.brief_pager_video_item_view_large, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static BriefPagerVideoItemViewLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the card is returned detached, ready for a caller to add it to a
    // container later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefPagerVideoItemViewLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Because the parent is null, layout parameters on the card's root element are not resolved at
    // inflation time.
    return (BriefPagerVideoItemViewLargeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.brief_pager_video_item_view_large, null, false, _bindingComponent);
  }
}
