/*
 * Holds typed references to nine views of one layout and offers static factories that inflate that
 * layout or attach a binding to a view tree that already exists. Every factory ends in
 * ViewDataBinding.inflateInternal or bind, keyed by this layout's resource id. The concrete
 * subclass built there fills the final fields once, through the protected constructor. Overloads
 * that take no component argument supply DataBindingUtil's default component.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.colombia.android.service.AdView;
import com.sybezo.imageloader.imageview.customviews.TOIImageView9x5;
import com.sybezo.reader.activities.R;

public abstract class BriefPagerColombiaItemViewLargeMediumBinding extends ViewDataBinding {
  @NonNull
  public final AdView colombiaViewBrief;

  @NonNull
  public final ImageView featuredImageTextAd;

  @NonNull
  public final TOIImageView9x5 feedIconAd;

  @NonNull
  public final ProgressBar progressBarAdFail;

  @NonNull
  public final RelativeLayout rlMainLayout;

  @NonNull
  public final TextView tvFeedTextContentAd;

  @NonNull
  public final TextView tvFeedTextTitleAd;

  @NonNull
  public final TextView tvSponserTimeAd;

  @NonNull
  public final TextView tvSponserTimeForAd;

  /**
   * The arguments are in alphabetical field order; _localFieldCount goes straight to
   * ViewDataBinding, and the subclass passes 0.
   */
  protected BriefPagerColombiaItemViewLargeMediumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdView colombiaViewBrief, ImageView featuredImageTextAd,
      TOIImageView9x5 feedIconAd, ProgressBar progressBarAdFail, RelativeLayout rlMainLayout,
      TextView tvFeedTextContentAd, TextView tvFeedTextTitleAd, TextView tvSponserTimeAd,
      TextView tvSponserTimeForAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colombiaViewBrief = colombiaViewBrief;
    this.featuredImageTextAd = featuredImageTextAd;
    this.feedIconAd = feedIconAd;
    this.progressBarAdFail = progressBarAdFail;
    this.rlMainLayout = rlMainLayout;
    this.tvFeedTextContentAd = tvFeedTextContentAd;
    this.tvFeedTextTitleAd = tvFeedTextTitleAd;
    this.tvSponserTimeAd = tvSponserTimeAd;
    this.tvSponserTimeForAd = tvSponserTimeForAd;
  }

  @NonNull
  public static BriefPagerColombiaItemViewLargeMediumBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree is not attached and no parent layout parameters are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BriefPagerColombiaItemViewLargeMediumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The component is typed as Object here and handed to inflateInternal unchanged, together with
    // a null root and attachToRoot false.
    return ViewDataBinding.<BriefPagerColombiaItemViewLargeMediumBinding>inflateInternal(inflater, R.layout.brief_pager_colombia_item_view_large_medium, null, false, component);
  }

  @NonNull
  public static BriefPagerColombiaItemViewLargeMediumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; the binding is returned either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BriefPagerColombiaItemViewLargeMediumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BriefPagerColombiaItemViewLargeMediumBinding>inflateInternal(inflater, R.layout.brief_pager_colombia_item_view_large_medium, root, attachToRoot, component);
  }

  @NonNull
  public static BriefPagerColombiaItemViewLargeMediumBinding bind(@NonNull View view) {
    // The view must be the root of this layout, because the lookup that follows is keyed by this
    // layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BriefPagerColombiaItemViewLargeMediumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup for this layout id yielding a binding of this type.
    return (BriefPagerColombiaItemViewLargeMediumBinding)bind(component, view, R.layout.brief_pager_colombia_item_view_large_medium);
  }
}
