/*
 * Holds typed references to ten views of one layout, including a plain View field for the dummy
 * card, and provides static inflate and bind factories. Every factory routes to
 * ViewDataBinding.inflateInternal or bind with this layout's resource id. The concrete subclass
 * built there assigns all the fields once, through the protected constructor. Variants that take
 * no component argument use DataBindingUtil's default component.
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

public abstract class BriefPagerColombiaItemViewMediumBinding extends ViewDataBinding {
  @NonNull
  public final AdView colombiaViewBrief;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View dummyCard;

  @NonNull
  public final ImageView featuredImageTextAd;

  /**
   * Same field name as in the small layout's binding, but typed as the 9x5 image view class.
   */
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
   * Parameters follow alphabetical field order, and the subclass supplies them from its slot array
   * in that order; _localFieldCount is passed straight to the superclass.
   */
  protected BriefPagerColombiaItemViewMediumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdView colombiaViewBrief, View dummyCard, ImageView featuredImageTextAd,
      TOIImageView9x5 feedIconAd, ProgressBar progressBarAdFail, RelativeLayout rlMainLayout,
      TextView tvFeedTextContentAd, TextView tvFeedTextTitleAd, TextView tvSponserTimeAd,
      TextView tvSponserTimeForAd) {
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
  public static BriefPagerColombiaItemViewMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and nothing attached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BriefPagerColombiaItemViewMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the tree stays detached until the caller adds
    // it.
    return ViewDataBinding.<BriefPagerColombiaItemViewMediumBinding>inflateInternal(inflater, R.layout.brief_pager_colombia_item_view_medium, null, false, component);
  }

  @NonNull
  public static BriefPagerColombiaItemViewMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root, if given, supplies layout parameters and, when attachToRoot is true, also becomes
    // the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BriefPagerColombiaItemViewMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is accepted as Object and reaches inflateInternal unchanged.
    return ViewDataBinding.<BriefPagerColombiaItemViewMediumBinding>inflateInternal(inflater, R.layout.brief_pager_colombia_item_view_medium, root, attachToRoot, component);
  }

  @NonNull
  public static BriefPagerColombiaItemViewMediumBinding bind(@NonNull View view) {
    // Expects the root view of this layout; any other view will not match the layout id used in
    // the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BriefPagerColombiaItemViewMediumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the lookup for this layout id returning this binding type.
    return (BriefPagerColombiaItemViewMediumBinding)bind(component, view, R.layout.brief_pager_colombia_item_view_medium);
  }
}
