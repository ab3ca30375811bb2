/*
 * Declares typed references for the views in the small news-item card layout, plus static bind and
 * inflate helpers. The helpers hand the layout id to ViewDataBinding, which creates the
 * implementation; that implementation finds each view and passes it to the protected constructor,
 * which stores it in a final field. The overloads without a component call
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take a
 * component. Unlike the medium card, this layout has no CardView or time container; it has a
 * progress bar and a ShadowedHeadlineTextView for the title.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.sybelix.customviews.ShadowedHeadlineTextView;
import com.sybezo.imageloader.imageview.customviews.TOIImageView16x9;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;
import com.sybezo.reader.app.features.prime.views.TOIFallbackImageView;

/**
 * Views are exposed as public final fields, so callers use them directly and cannot replace them.
 */
public abstract class BriefPagerNewsItemViewSmallBinding extends ViewDataBinding {
  /**
   * TOIImageView16x9 here, where the medium card uses TOIImageView9x5 for the same id.
   */
  @NonNull
  public final TOIImageView16x9 feedIcon;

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
  public final ProgressBar progressBarFlip;

  @NonNull
  public final RelativeLayout rlActionsBottom;

  /**
   * The root of this layout; the implementation fills it from slot 0, where mapBindings places the
   * root view.
   */
  @NonNull
  public final RelativeLayout rlMainLayout;

  @NonNull
  public final AppCompatTextView tvFeedTextContent;

  /**
   * Typed as ShadowedHeadlineTextView rather than AppCompatTextView, so code written for the
   * medium card's title field must allow for the different type.
   */
  @NonNull
  public final ShadowedHeadlineTextView tvFeedTextTitle;

  @NonNull
  public final AppCompatTextView tvQuickUpdate;

  /**
   * The implementation supplies one argument per field in this order, casting each mapped view to
   * the declared type; _localFieldCount is 0 there because nothing is observed.
   */
  protected BriefPagerNewsItemViewSmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TOIImageView16x9 feedIcon, TOIAdView footerAdView,
      TOIFallbackImageView imgPrimeBranding, ImageView ivAction, ImageView ivBrandingLogo,
      ImageView ivOverflowMenu, ProgressBar progressBarFlip, RelativeLayout rlActionsBottom,
      RelativeLayout rlMainLayout, AppCompatTextView tvFeedTextContent,
      ShadowedHeadlineTextView tvFeedTextTitle, AppCompatTextView tvQuickUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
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
    this.tvQuickUpdate = tvQuickUpdate;
  }

  @NonNull
  public static BriefPagerNewsItemViewSmallBinding bind(@NonNull View view) {
    // Falls back to DataBindingUtil's default component, null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BriefPagerNewsItemViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout joins root; the binding returned still wraps the
    // inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefPagerNewsItemViewSmallBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The inherited bind returns a plain ViewDataBinding; the cast holds because this layout id
    // maps to this class's implementation.
    return (BriefPagerNewsItemViewSmallBinding)bind(_bindingComponent, view, R.layout.brief_pager_news_item_view_small);
  }

  @NonNull
  @Deprecated
  public static BriefPagerNewsItemViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal both inflates the layout id and creates the binding for the resulting view.
    return (BriefPagerNewsItemViewSmallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.brief_pager_news_item_view_small, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static BriefPagerNewsItemViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: no parent, not attached, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefPagerNewsItemViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Null parent with attachToRoot false leaves the view detached, and layout parameters on the
    // root are not resolved against a container.
    return (BriefPagerNewsItemViewSmallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.brief_pager_news_item_view_small, null, false, _bindingComponent);
  }
}
