/*
 * Holds typed references to every view with an id in the medium news-item card layout, plus the
 * static entry points that produce them. bind wraps a view that is already inflated, while inflate
 * builds the layout first. Both go through ViewDataBinding, which creates the concrete subclass
 * that fills these final fields. The overloads without a component argument take
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that accept one
 * explicitly.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.sybezo.imageloader.imageview.customviews.TOIImageView9x5;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;
import com.sybezo.reader.app.features.prime.views.TOIFallbackImageView;

/**
 * Every field is final and set once by the constructor, so callers read views straight from the
 * binding without findViewById.
 */
public abstract class BriefPagerNewsItemViewMediumBinding extends ViewDataBinding {
  /**
   * Root CardView of the layout; the implementation takes it from slot 0, which mapBindings
   * reserves for the root.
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

  @NonNull
  public final AppCompatTextView tvFeedTextContent;

  @NonNull
  public final AppCompatTextView tvFeedTextTitle;

  @NonNull
  public final AppCompatTextView tvQuickUpdate;

  @NonNull
  public final AppCompatTextView tvSponserTime;

  /**
   * Parameters arrive in field-name order, and the subclass must cast each mapped view to the
   * matching type. _localFieldCount goes to ViewDataBinding to size its tracking of observed
   * fields; the implementation passes 0.
   */
  protected BriefPagerNewsItemViewMediumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvParent, TOIImageView9x5 feedIcon, TOIAdView footerAdView,
      TOIFallbackImageView imgPrimeBranding, ImageView ivAction, ImageView ivBrandingLogo,
      ImageView ivOverflowMenu, LinearLayout llTimeContainer, RelativeLayout rlActionsBottom,
      RelativeLayout rlMainLayout, AppCompatTextView tvFeedTextContent,
      AppCompatTextView tvFeedTextTitle, AppCompatTextView tvQuickUpdate,
      AppCompatTextView tvSponserTime) {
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

  @NonNull
  public static BriefPagerNewsItemViewMediumBinding bind(@NonNull View view) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BriefPagerNewsItemViewMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when it is true the new view is added to root,
    // and the returned binding still wraps the inflated layout, not the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefPagerNewsItemViewMediumBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast depends on this layout id resolving to this class's implementation. Binding a view
    // from another layout would not produce this type.
    return (BriefPagerNewsItemViewMediumBinding)bind(_bindingComponent, view, R.layout.brief_pager_news_item_view_medium);
  }

  @NonNull
  @Deprecated
  public static BriefPagerNewsItemViewMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates the layout id under the optional parent and returns the binding
    // created for the new view.
    return (BriefPagerNewsItemViewMediumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.brief_pager_news_item_view_medium, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static BriefPagerNewsItemViewMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is left unattached and the layout parameters declared on its
    // root are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefPagerNewsItemViewMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passing null and false here is what makes the single-argument inflate return a detached
    // view.
    return (BriefPagerNewsItemViewMediumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.brief_pager_news_item_view_medium, null, false, _bindingComponent);
  }
}
