/*
 * Declares typed handles for the views with ids in the movie brief card, plus the static entry
 * points that create them. Every inflate overload ends in inflateInternal with the
 * brief_pager_movie_item_view layout, and bind wraps a view that is already inflated. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The fields are set
 * once by the protected constructor, which a concrete subclass calls with the views it found, and
 * are final afterwards.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;

/**
 * Binding class generated from the layout brief_pager_movie_item_view.xml: one field for each view with an id.
 */
public abstract class BriefPagerMovieItemViewBinding extends ViewDataBinding {
  /**
   * Only footerAdView, iconMovie and rlParentCard carry a specific type; the other handles are
   * plain View, so callers must cast them before using type-specific methods.
   */
  @NonNull
  public final TOIAdView footerAdView;
  @NonNull
  public final TOIImageView iconMovie;
  @NonNull
  public final View labelCriticRating;
  @NonNull
  public final View labelReadersRating;
  @NonNull
  public final View llContentLayout;
  @NonNull
  public final View llDownRatingLayout;
  @NonNull
  public final View llMovieLayout;
  @NonNull
  public final View llTopRatingLayout;
  @NonNull
  public final View movieName;
  @NonNull
  public final View ratingBarCr;
  @NonNull
  public final View ratingBarUr;
  @NonNull
  public final View rlMainLayout;
  @NonNull
  public final RelativeLayout rlParentCard;
  @NonNull
  public final View sepDown;
  @NonNull
  public final View sepTop;
  @NonNull
  public final View titleLabel;
  @NonNull
  public final View tvCr;
  @NonNull
  public final View tvFeedTextContentMovie;
  @NonNull
  public final View tvGenre;
  @NonNull
  public final View tvUr;

  /**
   * Arguments are taken in field order, which is alphabetical rather than the order of the layout;
   * _localFieldCount is the number of observed fields and is passed through to ViewDataBinding.
   */
  protected BriefPagerMovieItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TOIAdView footerAdView, TOIImageView iconMovie, View labelCriticRating, View labelReadersRating, View llContentLayout, View llDownRatingLayout, View llMovieLayout, View llTopRatingLayout, View movieName, View ratingBarCr, View ratingBarUr, View rlMainLayout, RelativeLayout rlParentCard, View sepDown, View sepTop, View titleLabel, View tvCr, View tvFeedTextContentMovie, View tvGenre, View tvUr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerAdView = footerAdView;
    this.iconMovie = iconMovie;
    this.labelCriticRating = labelCriticRating;
    this.labelReadersRating = labelReadersRating;
    this.llContentLayout = llContentLayout;
    this.llDownRatingLayout = llDownRatingLayout;
    this.llMovieLayout = llMovieLayout;
    this.llTopRatingLayout = llTopRatingLayout;
    this.movieName = movieName;
    this.ratingBarCr = ratingBarCr;
    this.ratingBarUr = ratingBarUr;
    this.rlMainLayout = rlMainLayout;
    this.rlParentCard = rlParentCard;
    this.sepDown = sepDown;
    this.sepTop = sepTop;
    this.titleLabel = titleLabel;
    this.tvCr = tvCr;
    this.tvFeedTextContentMovie = tvFeedTextContentMovie;
    this.tvGenre = tvGenre;
    this.tvUr = tvUr;
  }

  /**
   * The parent supplies layout parameters for the root; with attachToRoot false the new tree is
   * returned unattached.
   */
  @NonNull
  public static BriefPagerMovieItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefPagerMovieItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BriefPagerMovieItemViewBinding>inflateInternal(inflater, R.layout.brief_pager_movie_item_view, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the root's layout_ attributes have nothing to be resolved against until
   * the root is added to one.
   */
  @NonNull
  public static BriefPagerMovieItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefPagerMovieItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BriefPagerMovieItemViewBinding>inflateInternal(inflater, R.layout.brief_pager_movie_item_view, null, false, component);
  }

  /**
   * The result is cast to this type, so the view must have come from brief_pager_movie_item_view.
   */
  public static BriefPagerMovieItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own component; the component is forwarded as the first
   * argument of ViewDataBinding.bind.
   */
  @Deprecated
  public static BriefPagerMovieItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (BriefPagerMovieItemViewBinding) bind(component, view, R.layout.brief_pager_movie_item_view);
  }
}
