/*
 * Typed handle for the daily brief detail layout. The app bar, collapsing toolbar, coordinator,
 * toolbar background, progress bar, list, action bar and title are exposed as public final fields,
 * so screens reach them without looking them up. Instances come only from the static bind and
 * inflate helpers. Each default-component overload forwards to a deprecated overload that takes
 * the component as an Object and calls the library's bind or inflateInternal with
 * R.layout.view_daily_brief_detail. The collapsing toolbar also hosts an included layout, but the
 * binding for that layout has no field here; the implementation holds it privately.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarView;

public abstract class ViewDailyBriefDetailBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLl;

  @NonNull
  public final LinearLayout llToolbarBackground;

  @NonNull
  public final ProgressBar progressbarNewsDetialView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DetailActionBarView toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and the
   * implementation passes 0. The eight views follow in alphabetical order of their field names,
   * which the implementation's casts must match.
   */
  protected ViewDailyBriefDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLl, LinearLayout llToolbarBackground,
      ProgressBar progressbarNewsDetialView, RecyclerView recyclerView,
      DetailActionBarView toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLl = coordinatorLl;
    this.llToolbarBackground = llToolbarBackground;
    this.progressbarNewsDetialView = progressbarNewsDetialView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ViewDailyBriefDetailBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated. The view must come from view_daily_brief_detail for
    // the cast in the two-argument form to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDailyBriefDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component; parent and attachToParent behave as in LayoutInflater.inflate.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDailyBriefDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewDailyBriefDetailBinding)bind(component, view, R.layout.view_daily_brief_detail);
  }

  @Deprecated
  @NonNull
  public static ViewDailyBriefDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding in one step, so the fields are
    // filled before this returns.
    return (ViewDailyBriefDetailBinding)inflateInternal(inflater, R.layout.view_daily_brief_detail, parent, attachToParent, component);
  }

  @NonNull
  public static ViewDailyBriefDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDailyBriefDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root stays detached and the caller decides where to add it.
    return (ViewDailyBriefDetailBinding)inflateInternal(inflater, R.layout.view_daily_brief_detail, null, false, component);
  }
}
