/*
 * Exposes typed handles to the views with ids in the large-medium news brief card (the card
 * container, image, branding images, action icons, text views and footer ad), along with static
 * factories. The inflate overloads all end at inflateInternal with
 * brief_pager_news_item_view_large_medium. bind casts whatever ViewDataBinding.bind returns for an
 * inflated view. A subclass passes the views to the protected constructor, and the fields stay
 * fixed from then on.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.imageloader.imageview.customviews.TOIImageView9x5;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;
import com.sybezo.reader.app.features.prime.views.TOIFallbackImageView;

/**
 * Binding class generated from the layout brief_pager_news_item_view_large_medium.xml: one field for each view with an id.
 */
public abstract class BriefPagerNewsItemViewLargeMediumBinding extends ViewDataBinding {
  /**
   * Every field here is declared with its concrete widget type, so no cast is needed before use.
   */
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
  public final LinearLayout llTimeContainer;
  @NonNull
  public final RelativeLayout rlActionsBottom;
  @NonNull
  public final RelativeLayout rlMainLayout;
  /**
   * The four text fields are AppCompatTextView, so the layout must create views of that class or
   * the subclass cast fails.
   */
  @NonNull
  public final AppCompatTextView tvFeedTextContent;
  @NonNull
  public final AppCompatTextView tvFeedTextTitle;
  @NonNull
  public final AppCompatTextView tvQuickUpdate;
  @NonNull
  public final AppCompatTextView tvSponserTime;

  /**
   * Fourteen views follow _localFieldCount in alphabetical field order; a subclass must pass them
   * in exactly this order, because adjacent parameters of the same type, such as the three
   * ImageViews, would be swapped silently otherwise.
   */
  protected BriefPagerNewsItemViewLargeMediumBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvParent, TOIImageView9x5 feedIcon, TOIAdView footerAdView, TOIFallbackImageView imgPrimeBranding, ImageView ivAction, ImageView ivBrandingLogo, ImageView ivOverflowMenu, LinearLayout llTimeContainer, RelativeLayout rlActionsBottom, RelativeLayout rlMainLayout, AppCompatTextView tvFeedTextContent, AppCompatTextView tvFeedTextTitle, AppCompatTextView tvQuickUpdate, AppCompatTextView tvSponserTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvParent = cvParent;
    this.feedIcon = feedIcon;
    this.footerAdView = footerAdView;
    this.imgPrimeBranding = imgPrimeBranding;
    this.ivAction = ivAction;
    this.ivBrandingLogo = ivBrandingLogo;
    this.ivOverflowMenu = ivOverflowMenu;
    this.llTimeContainer = llTimeContainer;
    this.rlActionsBottom = rlActionsBottom;
    this.rlMainLayout = rlMainLayout;
    this.tvFeedTextContent = tvFeedTextContent;
    this.tvFeedTextTitle = tvFeedTextTitle;
    this.tvQuickUpdate = tvQuickUpdate;
    this.tvSponserTime = tvSponserTime;
  }

  /**
   * Uses the default component; the parent, if given, provides layout parameters.
   */
  @NonNull
  public static BriefPagerNewsItemViewLargeMediumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefPagerNewsItemViewLargeMediumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that lets the caller choose the component object.
    return ViewDataBinding.<BriefPagerNewsItemViewLargeMediumBinding>inflateInternal(inflater, R.layout.brief_pager_news_item_view_large_medium, root, attachToRoot, component);
  }

  @NonNull
  public static BriefPagerNewsItemViewLargeMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefPagerNewsItemViewLargeMediumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BriefPagerNewsItemViewLargeMediumBinding>inflateInternal(inflater, R.layout.brief_pager_news_item_view_large_medium, null, false, component);
  }

  /**
   * Succeeds for the root of an inflated brief_pager_news_item_view_large_medium layout; the cast
   * ties the result to this type.
   */
  public static BriefPagerNewsItemViewLargeMediumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BriefPagerNewsItemViewLargeMediumBinding bind(@NonNull View view, @Nullable Object component) {
    return (BriefPagerNewsItemViewLargeMediumBinding) bind(component, view, R.layout.brief_pager_news_item_view_large_medium);
  }
}
