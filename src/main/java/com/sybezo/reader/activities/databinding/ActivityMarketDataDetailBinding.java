/*
 * Typed access to the activity_market_data_detail layout, which holds a CoordinatorLayout, an
 * AppBarLayout, a CollapsingToolbarLayout, a Toolbar with a title view, several LinearLayout
 * containers and a ProgressBar. Each view is a final public field that the constructor sets once
 * from arguments supplied by the concrete subclass, so callers read views directly instead of
 * looking them up by id. Non-deprecated bind and inflate overloads add DataBindingUtil's default
 * component and forward to deprecated Object-typed overloads. Those pass this layout's id to
 * ViewDataBinding and cast the result.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sybezo.reader.activities.R;

public abstract class ActivityMarketDataDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The included imageview_market_noimage layout sits inside this view. Its binding is held
   * privately by the concrete subclass and is not exposed here.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLl;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llRetryContainer;

  @NonNull
  public final LinearLayout llToolbarBackground;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ProgressBar progressbarNewsDetialView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout topPager;

  /**
   * Typed as plain View, so callers must cast before using any subclass-specific methods.
   */
  @NonNull
  public final View viewMain;

  /**
   * Arguments are positional: the subclass's super call must list the views in exactly this order.
   * Swapping two of the same type would still compile but wire the wrong views.
   */
  protected ActivityMarketDataDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLl, LinearLayout llContainer, LinearLayout llRetryContainer,
      LinearLayout llToolbarBackground, RelativeLayout mainContainer,
      ProgressBar progressbarNewsDetialView, Toolbar toolbar, TextView toolbarTitle,
      LinearLayout topPager, View viewMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLl = coordinatorLl;
    this.llContainer = llContainer;
    this.llRetryContainer = llRetryContainer;
    this.llToolbarBackground = llToolbarBackground;
    this.mainContainer = mainContainer;
    this.progressbarNewsDetialView = progressbarNewsDetialView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.topPager = topPager;
    this.viewMain = viewMain;
  }

  /**
   * The view must be the root of an inflated activity_market_data_detail layout.
   */
  @NonNull
  public static ActivityMarketDataDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMarketDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMarketDataDetailBinding bind(@NonNull View view, Object component) {
    return (ActivityMarketDataDetailBinding)bind(component, view, R.layout.activity_market_data_detail);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMarketDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivityMarketDataDetailBinding)inflateInternal(inflater, R.layout.activity_market_data_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMarketDataDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMarketDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Has no parent and no attachment, so the caller adds getRoot to a hierarchy, for example via
    // setContentView.
    return (ActivityMarketDataDetailBinding)inflateInternal(inflater, R.layout.activity_market_data_detail, null, false, component);
  }
}
