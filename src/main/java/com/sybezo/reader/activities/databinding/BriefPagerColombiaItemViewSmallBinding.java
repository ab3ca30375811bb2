/*
 * Exposes nine views of one layout as final public fields, using a 16x9 image view for the feed
 * icon, and offers static factories to inflate the layout or bind an existing tree. Each factory
 * reaches ViewDataBinding.inflateInternal or bind with this layout's resource id. The concrete
 * subclass produced there fills every field once, through the protected constructor. Overloads
 * that take no component argument use DataBindingUtil's default component.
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
import com.sybezo.imageloader.imageview.customviews.TOIImageView16x9;
import com.sybezo.reader.activities.R;

public abstract class BriefPagerColombiaItemViewSmallBinding extends ViewDataBinding {
  @NonNull
  public final AdView colombiaViewBrief;

  @NonNull
  public final ImageView featuredImageTextAd;

  /**
   * Unlike the medium bindings' 9x5 type, this field uses the 16x9 image view class.
   */
  @NonNull
  public final TOIImageView16x9 feedIconAd;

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
   * Takes the views in alphabetical field order; _localFieldCount is handed to ViewDataBinding
   * unchanged.
   */
  protected BriefPagerColombiaItemViewSmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdView colombiaViewBrief, ImageView featuredImageTextAd,
      TOIImageView16x9 feedIconAd, ProgressBar progressBarAdFail, RelativeLayout rlMainLayout,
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
  public static BriefPagerColombiaItemViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree: no parent, no attachment, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BriefPagerColombiaItemViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root means no parent layout parameters are applied to the inflated root.
    return ViewDataBinding.<BriefPagerColombiaItemViewSmallBinding>inflateInternal(inflater, R.layout.brief_pager_colombia_item_view_small, null, false, component);
  }

  @NonNull
  public static BriefPagerColombiaItemViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, root must be non-null for the tree to be attached; the returned
    // binding is the same either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BriefPagerColombiaItemViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through as Object with the root and attach flag.
    return ViewDataBinding.<BriefPagerColombiaItemViewSmallBinding>inflateInternal(inflater, R.layout.brief_pager_colombia_item_view_small, root, attachToRoot, component);
  }

  @NonNull
  public static BriefPagerColombiaItemViewSmallBinding bind(@NonNull View view) {
    // The view passed in should be the root of this layout, because the lookup is keyed by this
    // layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BriefPagerColombiaItemViewSmallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the lookup for this layout id returns this binding type.
    return (BriefPagerColombiaItemViewSmallBinding)bind(component, view, R.layout.brief_pager_colombia_item_view_small);
  }
}
