/*
 * Holds typed references to the ten views with ids of the brief_pager_colombia_item_view_large
 * layout, plus the static factories for it. These run from the ad view and its images to the
 * title, content and sponsor texts. Every inflate overload ends in inflateInternal with that
 * layout, and the component defaults to DataBindingUtil.getDefaultComponent. bind wraps a root
 * view already inflated from that layout.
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

/**
 * Binding class generated from the layout brief_pager_colombia_item_view_large.xml: one field for each view with an id.
 */
public abstract class BriefPagerColombiaItemViewLargeBinding extends ViewDataBinding {
  @NonNull
  public final AdView colombiaViewBrief;
  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dummyCard;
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
   * Each argument is stored in the field of the same name and never changed afterwards; the local
   * field count goes straight to ViewDataBinding.
   */
  protected BriefPagerColombiaItemViewLargeBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView colombiaViewBrief, View dummyCard, ImageView featuredImageTextAd, TOIImageView9x5 feedIconAd, ProgressBar progressBarAdFail, RelativeLayout rlMainLayout, TextView tvFeedTextContentAd, TextView tvFeedTextTitleAd, TextView tvSponserTimeAd, TextView tvSponserTimeForAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colombiaViewBrief = colombiaViewBrief;
    this.dummyCard = dummyCard;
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
  public static BriefPagerColombiaItemViewLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; the deprecated overload below does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefPagerColombiaItemViewLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BriefPagerColombiaItemViewLargeBinding>inflateInternal(inflater, R.layout.brief_pager_colombia_item_view_large, root, attachToRoot, component);
  }

  @NonNull
  public static BriefPagerColombiaItemViewLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefPagerColombiaItemViewLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is unattached and the
    // caller must add it.
    return ViewDataBinding.<BriefPagerColombiaItemViewLargeBinding>inflateInternal(inflater, R.layout.brief_pager_colombia_item_view_large, null, false, component);
  }

  public static BriefPagerColombiaItemViewLargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BriefPagerColombiaItemViewLargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of that layout for the cast to hold.
    return (BriefPagerColombiaItemViewLargeBinding) bind(component, view, R.layout.brief_pager_colombia_item_view_large);
  }
}
