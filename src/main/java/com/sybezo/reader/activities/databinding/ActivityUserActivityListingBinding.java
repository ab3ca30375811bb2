/*
 * Gives typed handles for three views of activity_user_activity_listing: a UserActivityFilterView,
 * a plain View called filterShadow, and a FrameLayout list container. It also provides factory
 * methods that inflate the layout or bind to a view that already exists. Every variant ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_user_activity_listing, and the
 * non-deprecated ones supply DataBindingUtil's default component.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.myactivity.views.UserActivityFilterView;

public abstract class ActivityUserActivityListingBinding extends ViewDataBinding {
  @NonNull
  public final UserActivityFilterView filterLayout;

  @NonNull
  public final View filterShadow;

  @NonNull
  public final FrameLayout flContainerList;

  /**
   * Stores the three views the subclass found in the tree; all of the fields are final and
   * declared non-null.
   */
  protected ActivityUserActivityListingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UserActivityFilterView filterLayout, View filterShadow,
      FrameLayout flContainerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterLayout = filterLayout;
    this.filterShadow = filterShadow;
    this.flContainerList = flContainerList;
  }

  /**
   * With attachToParent true, the root is added to parent; with false, parent only supplies layout
   * params and may be null.
   */
  @NonNull
  public static ActivityUserActivityListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserActivityListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserActivityListingBinding>inflateInternal(inflater, R.layout.activity_user_activity_listing, parent, attachToParent, component);
  }

  /**
   * Passes a null parent and false, so the returned root is not in any container until the caller
   * adds it.
   */
  @NonNull
  public static ActivityUserActivityListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserActivityListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserActivityListingBinding>inflateInternal(inflater, R.layout.activity_user_activity_listing, null, false, component);
  }

  /**
   * For a view already inflated from activity_user_activity_listing; the deprecated overload casts
   * the result to this type.
   */
  public static ActivityUserActivityListingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserActivityListingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityUserActivityListingBinding)bind(component, view, R.layout.activity_user_activity_listing);
  }
}
